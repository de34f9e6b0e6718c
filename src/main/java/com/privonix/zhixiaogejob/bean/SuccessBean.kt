/*
 * Wraps a response: status code, message and an untyped list payload.
 */
package com.privonix.zhixiaogejob.bean

data class SuccessBean(
    val code: Int,
    val data: List<Any>,
    val message: String
)
