/*
 * Wraps one page of rows in MsgListBeanData with a code and a message.
 */
package com.privonix.zhixiaogejob.bean

data class MsgListBean(
    val code: Int,
    val `data`: MsgListBeanData,
    val message: String
)
