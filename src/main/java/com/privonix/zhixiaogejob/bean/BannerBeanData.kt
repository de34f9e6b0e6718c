/*
 * Describes one banner advert: name, picture, title, target URL, state and timestamps.
 */
package com.privonix.zhixiaogejob.bean

data class BannerBeanData(
    val advertName: String,
    val advertPic: String,
    val advertTitle: String,
    val advertUrl: String,
    val createTime: String,
    val id: Int,
    val logType: Int,
    val state: Int,
    val updateTime: String
)
