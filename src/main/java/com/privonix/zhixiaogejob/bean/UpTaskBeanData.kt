/*
 * Carries one task's full record: company, times, state, price, contact and text fields; mainPic
 * is typed Any, so its runtime type must be checked before use.
 */
package com.privonix.zhixiaogejob.bean

data class UpTaskBeanData(
    val companyId: Int,
    val createTime: String,
    val id: Int,
    val logType: Int,
    val mainPic: Any,
    val state: Int,
    val type: Int,
    val unitPrice: Double,
    val updateTime: String,
    val vxCode: String,
    val vxOrQq: Int,
    val workDetails: String,
    val workIntroduction: String,
    val workName: String,
    val workTotlePerson: Int,
    val workType: Int
)
