/*
 * Response wrapper nesting one TaskDetialData object beside a status code and message.
 */
package com.privonix.zhixiaogejob.bean

data class TaskDetialBean(
    val code: Int,
    val `data`: TaskDetialData,
    val message: String
)
