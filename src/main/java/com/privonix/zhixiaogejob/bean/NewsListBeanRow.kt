/*
 * Immutable summary row for one news item, holding newsId, title, picture, detail and creation
 * time exactly as given.
 */
package com.privonix.zhixiaogejob.bean

data class NewsListBeanRow(
    val createTime: String,
    val mainPic: String,
    val newsDetail: String,
    val newsId: Int,
    val newsTitle: String
)
