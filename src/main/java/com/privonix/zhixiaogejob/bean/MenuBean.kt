/*
 * Plain class rather than a data class, pairing a title with an integer icon.
 */
package com.privonix.zhixiaogejob.bean

class MenuBean (
    val title: String,
    val icon: Int
)
