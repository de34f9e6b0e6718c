package com.privonix.zhixiaogejob

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : JobTest() {
    @Test
    fun startShowsFourTabsBannerAndTasks() {
        val main = start(MainActivity::class.java)
        val bar = main.findViewById<View>(R.id.bar)
        assertEquals(listOf("首页", "流行", "消息", "我的"), texts(bar))
        val home = main.supportFragmentManager.fragments[0].requireView()
        val rows = rows(home.findViewById<RecyclerView>(R.id.rv))
        assertEquals(listOf("餐厅服务员 25.0元/小时", "超市理货员 120.0元/日", "奶茶店店员 25.0元/小时"), rows)
    }
}
