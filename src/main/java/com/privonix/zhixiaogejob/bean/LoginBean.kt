/*
 * Wraps a LoginBeanData payload, which holds the member, with a code and a message.
 */
package com.privonix.zhixiaogejob.bean

data class LoginBean(
    val code: Int,
    val `data`: LoginBeanData,
    val message: String
)
