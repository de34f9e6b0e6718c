/*
 * Holds the about text and its record fields, with timestamps left untyped.
 */
package com.privonix.zhixiaogejob.bean

data class AboutBeanData(
    val createTime: Any,
    val detail: String,
    val id: Int,
    val logType: Int,
    val updateTime: Any
)
