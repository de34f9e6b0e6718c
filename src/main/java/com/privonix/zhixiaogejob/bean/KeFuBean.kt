/*
 * Wraps one Data payload together with a numeric code and a message.
 */
package com.privonix.zhixiaogejob.bean

data class KeFuBean(
    val code: Int,
    val `data`: Data,
    val message: String
)
