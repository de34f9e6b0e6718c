/*
 * Member record inside LoginBeanData; vxCode and vxOrQq are typed Any here, unlike the String and
 * Int typed fields of the same names in Data.
 */
package com.privonix.zhixiaogejob.bean

data class LoginBeanMember(
    val createTime: String,
    val id: Int,
    val logType: Int,
    val loginType: Int,
    val memberName: String,
    val password: String,
    val phone: String,
    val state: Int,
    val updateTime: String,
    val vxCode: Any,
    val vxOrQq: Any
)
