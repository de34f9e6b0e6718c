/*
 * Wraps a list of banner entries with a status code and a message.
 */
package com.privonix.zhixiaogejob.bean

data class BannerBean(
    val code: Int,
    val `data`: List<BannerBeanData>,
    val message: String
)
