package com.privonix.zhixiaogejob.bean

import com.stx.xhb.androidx.entity.SimpleBannerInfo

/**
 * One banner page for XBanner: the picture's url, its title, and the advert's address that a click
 * opens.
 */
data class BannerImageBean(
    val url: String,
    val title: String,
    val advertUrl: String
) : SimpleBannerInfo()
