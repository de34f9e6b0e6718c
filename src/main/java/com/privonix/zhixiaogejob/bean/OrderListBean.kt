/*
 * Immutable wrapper that pairs an integer code and a message with one OrderListBeanData page.
 */
package com.privonix.zhixiaogejob.bean

data class OrderListBean(
    val code: Int,
    val `data`: OrderListBeanData,
    val message: String
)
