package com.privonix.zhixiaogejob.bean

import com.stx.xhb.androidx.entity.SimpleBannerInfo

/**
 * One banner page for XBanner: the picture's url, which is also the target a click opens, and its
 * title.
 */
data class BannerImageBean(
    val url: String,
    val title: String
) : SimpleBannerInfo()
