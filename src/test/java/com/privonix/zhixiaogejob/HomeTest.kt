package com.privonix.zhixiaogejob

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privonix.zhixiaogejob.fragment.HomeFragment
import com.privonix.zhixiaogejob.fragment.JianZhiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : JobTest() {
    @Test
    fun startShowsFourTabsBannerAndTasks() {
        val main = start(MainActivity::class.java)
        assertEquals(listOf("首页", "流行", "消息", "我的"), texts(main.findViewById<View>(R.id.bar)))
        val home = page<HomeFragment>(main)
        // Type 1 is priced per day, any other type per hour.
        assertEquals(listOf("餐厅服务员 25.0元/小时", "超市理货员 120.0元/日", "奶茶店店员 25.0元/小时"), rows(home.findViewById(R.id.rv)))
        assertEquals(2, home.findViewById<ViewGroup>(R.id.xbanner).childCount)
    }

    @Test
    fun bannerWithUrlOpensIt() {
        val xbanner = page<HomeFragment>(start(MainActivity::class.java)).findViewById<ViewGroup>(R.id.xbanner)
        waitFor { xbanner.childCount == 2 }
        xbanner.getChildAt(0).performClick()
        val intent = nextActivity()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://ad.invalid/spring.png"), intent.data)
        xbanner.getChildAt(1).performClick()
        assertNull(nextActivity())
    }

    @Test
    fun pagesAppendAndRefreshReloads() {
        serve { json ->
            json.add("works", JsonArray().apply {
                for (id in 1..45) add(JsonObject().apply {
                    addProperty("workId", id)
                    addProperty("workName", "work$id")
                    addProperty("workType", 1)
                    addProperty("type", 1)
                    addProperty("unitPrice", 10.0)
                })
            })
        }
        val main = start(MainActivity::class.java)
        val rv = page<HomeFragment>(main).findViewById<RecyclerView>(R.id.rv)
        rows(rv)
        assertEquals(20, rv.adapter!!.itemCount)
        rv.scrollBy(0, 100_000)
        waitFor { rv.adapter!!.itemCount == 40 }
        rv.scrollBy(0, 100_000)
        waitFor { rv.adapter!!.itemCount == 45 }
        // SwipeRefreshLayout calls its listener once its spinner's animation ends, which needs
        // frames that Robolectric doesn't draw: the pull is done, then the listener called.
        val swipe = page<HomeFragment>(main).findViewById<ViewGroup>(R.id.fresh).getChildAt(0) as SwipeRefreshLayout
        rv.scrollToPosition(0)
        waitFor { !rv.canScrollVertically(-1) }
        val time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        }
        assertTrue(swipe.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { rv.adapter!!.itemCount == 20 }
        // No works of the popular tab's type: its first page shows the empty view.
        assertEquals(listOf("暂无数据"), rows(page<JianZhiFragment>(main).findViewById(R.id.rv)))
    }
}
