/*
 * Response wrapper nesting a TaskListBeanData payload beside a status code and message.
 */
package com.privonix.zhixiaogejob.bean

data class TaskListBean(
    val code: Int,
    val `data`: TaskListBeanData,
    val message: String
)
