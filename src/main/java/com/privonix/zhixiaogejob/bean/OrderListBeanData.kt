/*
 * One page of OrderListBeanRow entries, using the same paging fields and types as
 * NewsListBeanData, including sortColum typed Any.
 */
package com.privonix.zhixiaogejob.bean

data class OrderListBeanData(
    val pageNumber: Int,
    val pageSize: Int,
    val rows: List<OrderListBeanRow>,
    val sortColum: Any,
    val sortMethod: Int,
    val start: Int,
    val total: Int,
    val totalPage: Int
)
