/*
 * One page of NewsListBeanRow entries plus its paging counters; sortColum is typed Any, so it
 * accepts a value of any non-null type.
 */
package com.privonix.zhixiaogejob.bean

data class NewsListBeanData(
    val pageNumber: Int,
    val pageSize: Int,
    val rows: List<NewsListBeanRow>,
    val sortColum: Any,
    val sortMethod: Int,
    val start: Int,
    val total: Int,
    val totalPage: Int
)
