/*
 * Holds one page of a task list: paging counters, sort settings and its rows; sortColum is typed
 * Any.
 */
package com.privonix.zhixiaogejob.bean

data class TaskListBeanData(
    val pageNumber: Int,
    val pageSize: Int,
    val rows: List<TaskListBeanRow>,
    val sortColum: Any,
    val sortMethod: Int,
    val start: Int,
    val total: Int,
    val totalPage: Int
)
