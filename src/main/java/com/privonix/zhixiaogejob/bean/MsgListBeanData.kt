/*
 * One page of MsgListBeanRow entries plus its paging counters; sortColum is typed Any.
 */
package com.privonix.zhixiaogejob.bean

data class MsgListBeanData(
    val pageNumber: Int,
    val pageSize: Int,
    val rows: List<MsgListBeanRow>,
    val sortColum: Any,
    val sortMethod: Int,
    val start: Int,
    val total: Int,
    val totalPage: Int
)
