/*
 * Single-field holder that nests LoginBeanMember under LoginBean's data property.
 */
package com.privonix.zhixiaogejob.bean

data class LoginBeanData(
    val member: LoginBeanMember
)
