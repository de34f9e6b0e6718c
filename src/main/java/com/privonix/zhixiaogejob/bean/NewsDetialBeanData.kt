/*
 * Immutable record of one news item, with its create and update times held as plain strings rather
 * than parsed dates.
 */
package com.privonix.zhixiaogejob.bean

data class NewsDetialBeanData(
    val createTime: String,
    val id: Int,
    val logType: Int,
    val mainPic: String,
    val newsDetail: String,
    val newsTitle: String,
    val state: Int,
    val updateTime: String
)
