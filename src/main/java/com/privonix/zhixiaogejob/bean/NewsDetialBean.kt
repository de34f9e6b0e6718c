/*
 * Immutable wrapper that pairs an integer code and a message with one NewsDetialBeanData payload;
 * data-class equality compares all three.
 */
package com.privonix.zhixiaogejob.bean

data class NewsDetialBean(
    val code: Int,
    val data: NewsDetialBeanData,
    val message: String
)
