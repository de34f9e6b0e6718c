/*
 * Wraps one UpTaskBeanData payload together with an integer code and a message string.
 */
package com.privonix.zhixiaogejob.bean

data class UpTaskBean(
    val code: Int,
    val `data`: UpTaskBeanData,
    val message: String
)
