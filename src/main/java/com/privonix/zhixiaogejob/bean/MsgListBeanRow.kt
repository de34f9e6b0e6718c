/*
 * One list entry holding a title, a detail, a creation time string and a noticeId.
 */
package com.privonix.zhixiaogejob.bean

data class MsgListBeanRow(
    val createTime: String,
    val detail: String,
    val noticeId: Int,
    val title: String
)
