/*
 * Immutable data class holding one list row: phone, work name, unit price and record id.
 */
package com.privonix.zhixiaogejob.bean

data class OrderListBeanRow(
    val memberPhone: String,
    val type: Int,
    val unitPrice: Double,
    val vxCode: String,
    val vxOrQq: Int,
    val workName: String,
    val workRecordId: Int
)
