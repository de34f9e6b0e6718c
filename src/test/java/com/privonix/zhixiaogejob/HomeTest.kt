/*
 * Checks the home screen against the data served through JobTest: the four tab labels, each work
 * row's price text, banner clicks, paging of 20 rows per request, refresh, and the popular tab's
 * empty view.
 */
package com.privonix.zhixiaogejob

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privonix.zhixiaogejob.fragment.HomeFragment
import com.privonix.zhixiaogejob.fragment.JianZhiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HomeTest : JobTest() {
    @Test
    fun startShowsFourTabsBannerAndTasks() {
        val main = start(MainActivity::class.java)
        assertEquals(listOf("首页", "流行", "消息", "我的"), texts(main.findViewById<View>(R.id.bar)))
        val home = page<HomeFragment>(main)
        // Type 1 is priced per day, any other type per hour.
        assertEquals(listOf("餐厅服务员 25.0元/小时", "超市理货员 120.0元/日", "奶茶店店员 25.0元/小时"), rows(home.findViewById(R.id.rv)))
        // Two banner entries are expected as two child views of the XBanner.
        assertEquals(2, home.findViewById<ViewGroup>(R.id.xbanner).childCount)
    }

    @Test
    fun bannerWithUrlOpensItsAdvert() {
        val xbanner = page<HomeFragment>(start(MainActivity::class.java)).findViewById<ViewGroup>(R.id.xbanner)
        waitFor { xbanner.childCount == 2 }
        // The first banner carries an advertUrl, so its click sends ACTION_VIEW for that address;
        // the second starts nothing.
        xbanner.getChildAt(0).performClick()
        val intent = nextActivity()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://ad.invalid/spring"), intent.data)
        xbanner.getChildAt(1).performClick()
        assertNull(nextActivity())
    }

    @Test
    fun pagesAppendAndRefreshReloads() {
        // Replaces the works with 45 of type 1, so pages come back as 20, 20 and 5.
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
        // Scrolling far past the end triggers load-more; the 45 rows take two more pages, the last
        // adding 5.
        rv.scrollBy(0, 100_000)
        waitFor { rv.adapter!!.itemCount == 40 }
        rv.scrollBy(0, 100_000)
        waitFor { rv.adapter!!.itemCount == 45 }
        // A refresh clears the list and reloads page 1, bringing the count back to 20.
        refresh(rv)
        waitFor { rv.adapter!!.itemCount == 20 }
        // No works of the popular tab's type: its first page shows the empty view.
        assertEquals(listOf("暂无数据"), rows(page<JianZhiFragment>(main).findViewById(R.id.rv)))
        // A refresh that fails leaves the rows shown, and they still open their work.
        refreshFails(rv)
        rv.getChildAt(0).performClick()
        // Row 0 is workId 1, passed on as the string "1".
        assertEquals("1", nextActivity()!!.getStringExtra("id"))
    }
}
