/*
 * Immutable wrapper that pairs an integer code and a message with one NewsListBeanData page.
 */
package com.privonix.zhixiaogejob.bean

data class NewsListBean(
    val code: Int,
    val `data`: NewsListBeanData,
    val message: String
)
