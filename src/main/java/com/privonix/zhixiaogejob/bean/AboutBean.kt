/*
 * Wraps the about response as a status code, payload and message.
 */
package com.privonix.zhixiaogejob.bean

data class AboutBean(
    val code: Int,
    val data: AboutBeanData,
    val message: String
)
