/*
 * Describes one task entry in a list, with type codes, unit price, id, name, introduction and
 * mainPic.
 */
package com.privonix.zhixiaogejob.bean

data class TaskListBeanRow(
    val type: Int,
    val unitPrice: Double,
    val workId: Int,
    val workIntroduction: String,
    val mainPic: String,
    val workName: String,
    val workTotlePerson: Int,
    val workType: Int
)
