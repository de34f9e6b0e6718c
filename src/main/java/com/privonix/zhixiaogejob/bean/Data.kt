/*
 * Holds a string code and an integer flag; KeFuBean carries it as its payload.
 */
package com.privonix.zhixiaogejob.bean

data class Data(
    val vxCode: String,
    val vxOrQq: Int
)
