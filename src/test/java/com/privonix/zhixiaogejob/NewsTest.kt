/*
 * Robolectric tests of the messages tab: its news list opens a news detail page that shows the
 * title and HTML body, and its message button opens the notices list. Each click is checked
 * through the next activity the app starts, using that intent's class name and extras. Rows are
 * clicked again after a failed refresh to show that the list still holds the same items. The
 * notices test fixes the default time zone before any screen starts, so that the times in each row
 * can be compared as fixed strings.
 */
package com.privonix.zhixiaogejob

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privonix.zhixiaogejob.activity.u4efbu52a1.MsgActivity
import com.privonix.zhixiaogejob.activity.u4efbu52a1.ZhiChangDetialActivity
import com.privonix.zhixiaogejob.fragment.MsgFragment
import com.privonix.zhixiaogejob.utils.MyUtils
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewsTest : JobTest() {
    @Test
    fun newsGridOpensTheNewsWithItsHtml() {
        val main = start(MainActivity::class.java)
        find(main.findViewById(R.id.bar), "消息")!!.performClick()
        val rv = page<MsgFragment>(main).findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("兼职防骗指南", "学生兼职注意事项"), rows(rv))
        rv.getChildAt(0).performClick()
        val intent = nextActivity()!!
        // The first news row must open the news detail activity; its intent is kept and later used
        // to start that page.
        assertEquals(ZhiChangDetialActivity::class.java.name, intent.component!!.className)
        // A refresh that fails leaves the rows shown, and they still open their news.
        refreshFails(rv)
        rv.getChildAt(0).performClick()
        // Equal id extras before and after the failed refresh mean the first row still stands for
        // the same news.
        assertEquals(intent.getStringExtra("id"), nextActivity()!!.getStringExtra("id"))
        serve {}

        // The detail page starts from the very intent that the row click produced, so it loads the
        // news by the id that row passed.
        val news = start(ZhiChangDetialActivity::class.java, intent)
        waitFor { news.findViewById<TextView>(R.id.tv_title).text == "兼职防骗指南" }
        // The WebView is given the body after MyUtils.getHtmlData has wrapped it, not the bare
        // HTML, so the expected value goes through the same call.
        assertEquals(MyUtils.getHtmlData("<p>求职时不要缴纳任何押金。</p>"),
            shadowOf(news.findViewById<WebView>(R.id.web)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun noticesListTitleTimeAndDetail() {
        // The notice rows expected below carry their times as they print in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val main = start(MainActivity::class.java)
        page<MsgFragment>(main).findViewById<View>(R.id.btn_msg).performClick()
        val intent = nextActivity()!!
        assertEquals(MsgActivity::class.java.name, intent.component!!.className)
        val notices = start(MsgActivity::class.java, intent)
        assertEquals(listOf("系统升级通知2026-12-10 00:30:00 本周六凌晨系统维护两小时。", "新功能上线2026-12-12 06:00:00 现在可以在我的页面查看录取结果。"),
            rows(notices.findViewById(R.id.rv)))
    }
}
