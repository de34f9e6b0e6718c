/*
 * Robolectric tests of the work listings: the popular tab's list and its two-entry marquee, the
 * boom menu's four categories and a category's own list, and the work detail page, where applying
 * first needs a login and then succeeds. Clicks are checked through the next activity to start and
 * its id, title or status extras, not through what that screen later shows. Each list is clicked
 * again after a failed refresh, so the rows still shown must open the same work as before.
 */
package com.privonix.zhixiaogejob

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.privonix.zhixiaogejob.activity.u4efbu52a1.TaskActivity
import com.privonix.zhixiaogejob.activity.u4efbu52a1.TaskDetialActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.LoginActivity
import com.privonix.zhixiaogejob.fragment.JianZhiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class TasksTest : JobTest() {
    @Test
    fun popularTabShowsMarqueeAndListThatOpenDetails() {
        val main = start(MainActivity::class.java)
        find(main.findViewById(R.id.bar), "流行")!!.performClick()
        val popular = page<JianZhiFragment>(main)
        assertEquals(listOf("周末促销员 120.0元/日", "外卖骑手 25.0元/小时"), rows(popular.findViewById(R.id.rv)))
        val marquee = popular.findViewById<ViewFlipper>(R.id.upview)
        // The marquee gets its entries later than the list gets its rows, so the test waits for
        // both children before reading their texts.
        waitFor { marquee.childCount == 2 }
        assertEquals(listOf("咖啡店店员", "图书馆助理"), texts(marquee))
        assertTrue(marquee.isFlipping)
        popular.findViewById<RecyclerView>(R.id.rv).getChildAt(1).performClick()
        // The second list row opens work id 13 and the marquee's second entry opens id 15, so list
        // and marquee are checked against different works.
        assertEquals("13", nextActivity()!!.getStringExtra("id"))
        marquee.getChildAt(1).performClick()
        assertEquals("15", nextActivity()!!.getStringExtra("id"))
        // A refresh that fails leaves the rows shown, and they still open their work.
        val rv = popular.findViewById<RecyclerView>(R.id.rv)
        refreshFails(rv)
        rv.getChildAt(1).performClick()
        assertEquals("13", nextActivity()!!.getStringExtra("id"))
    }

    @Test
    fun boomMenuOpensEachCategoryThatListsItsTasks() {
        val main = start(MainActivity::class.java)
        // Each menu title is mapped to the status extra it must send; mapOf keeps insertion order,
        // so the keys also give the order in which the menu must list its texts.
        val choices = mapOf("新手工作" to "2", "高薪工资" to "4", "普通兼职" to "3", "精选岗位" to "5")
        for ((title, status) in choices) {
            // The menu is opened again on each pass, because choosing an entry closes it.
            main.findViewById<View>(R.id.bmb).performClick()
            // The menu is shown as a dialog, so its texts are read from the window of the newest
            // dialog.
            val menu = ShadowDialog.getLatestDialog().window!!.decorView
            assertEquals(choices.keys.toList(), texts(menu))
            find(menu, title)!!.performClick()
            val intent = nextActivity()!!
            assertEquals(TaskActivity::class.java.name, intent.component!!.className)
            assertEquals(title to status, intent.getStringExtra("title") to intent.getStringExtra("status"))
        }
        // The category page is started directly with the same title and status 4 pair that the
        // menu sends for that entry, not through the menu.
        val category = start(TaskActivity::class.java, Intent().putExtra("title", "高薪工资").putExtra("status", "4"))
        assertEquals("高薪工资", category.findViewById<TextView>(R.id.bar_title).text)
        val rv = category.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("家教辅导 200.0元/日", "活动主持 200.0元/小时"), rows(rv))
        // The first row of the status 4 list must open work id 8, both now and after the failed
        // refresh.
        rv.getChildAt(0).performClick()
        assertEquals("8", nextActivity()!!.getStringExtra("id"))
        refreshFails(rv)
        rv.getChildAt(0).performClick()
        assertEquals("8", nextActivity()!!.getStringExtra("id"))
    }

    @Test
    fun detailShowsTheWorkAndApplyingNeedsLogin() {
        val intent = Intent().putExtra("id", "1")
        val detail = start(TaskDetialActivity::class.java, intent)
        val screen = detail.window.decorView
        // The detail page fills itself after it starts, so the test waits for the work's name
        // before it checks the pay, head count, company and address.
        waitFor { "餐厅服务员" in texts(screen) }
        assertTrue(texts(screen).containsAll(listOf("25.0元/小时", "招聘6人", "晨光教育咨询中心", "城西区学府街 6 号")))
        // Without a login, applying only shows a toast and opens the login page.
        detail.findViewById<View>(R.id.btn_apply).performClick()
        waitFor { toast() == "请先登录" }
        assertEquals(LoginActivity::class.java.name, nextActivity()!!.component!!.className)

        // After the login, the same button on the same, still open page now applies and reports
        // success.
        login()
        detail.findViewById<View>(R.id.btn_apply).performClick()
        waitFor { toast() == "报名成功" }
    }
}
