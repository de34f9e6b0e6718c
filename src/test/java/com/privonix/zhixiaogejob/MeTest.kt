/*
 * Tests the 我的 tab's menu and the screens it opens, each reached from a logged-in MainActivity
 * through menu(). It covers the three application lists and their contact dialog, and customer
 * service copying the QQ number or saying what is missing. It also covers the about, agreement and
 * policy pages loaded into WebViews, cache clearing in settings, and switching account or exiting.
 */
package com.privonix.zhixiaogejob

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.altarel.youyan.net.Url
import com.privonix.zhixiaogejob.activity.u6211u7684.AboutMeActivity
import com.privonix.zhixiaogejob.activity.u6211u7684.SetActivity
import com.privonix.zhixiaogejob.activity.u6211u7684.TaskStatusActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.LoginActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.XieYiActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.ZhengCeActivity
import com.privonix.zhixiaogejob.fragment.MeFragment
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class MeTest : JobTest() {
    /**
     * Logs in, opens MainActivity and taps the MeFragment row whose joined text ends with item,
     * returning the intent that tap started, or null.
     */
    private fun menu(item: String): Intent? {
        login()
        val main = start(MainActivity::class.java)
        val rv = page<MeFragment>(main).findViewById<RecyclerView>(R.id.rv)
        rv.getChildAt(rows(rv).indexOfFirst { it.endsWith(item) }).performClick()
        return nextActivity()
    }

    /**
     * Texts of the latest dialog's whole window, so title, message and buttons are searched
     * together.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * The HTML last given to loadDataWithBaseURL, read from Robolectric's shadow; null until a
     * page is loaded.
     */
    private fun html(web: WebView) = shadowOf(web).lastLoadDataWithBaseURL?.data

    @Test
    fun applicationsByStatusWithTheirContact() {
        // Each label must reach TaskStatusActivity with itself as "title" and its number as
        // "status".
        for ((item, status) in listOf("已报名" to "1", "已录取" to "2", "已驳回" to "3")) {
            val intent = menu(item)!!
            assertEquals(TaskStatusActivity::class.java.name, intent.component!!.className)
            assertEquals(item to status, intent.getStringExtra("title") to intent.getStringExtra("status"))
        }
        // Started directly with the 已录取 extras; the data holds one accepted work, shown with its
        // price and its 联系 button.
        val accepted = start(TaskStatusActivity::class.java, Intent().putExtra("title", "已录取").putExtra("status", "2"))
        val rv = accepted.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("发传单 120.0元/日 联系"), rows(rv))
        rv.getChildAt(0).findViewById<View>(R.id.btn_lianxi).performClick()
        assertTrue("微信号：wx_job4" in dialogTexts())
        // checkActivities(true) makes starting an activity that nothing resolves throw, so the
        // negative button's launch fails and the install toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { toast() == "检查到您手机没有安装微信，请安装后使用该功能" }
        // A refresh that fails leaves the rows shown, and their contact still opens.
        refreshFails(rv)
        rv.getChildAt(0).findViewById<View>(R.id.btn_lianxi).performClick()
        assertTrue("微信号：wx_job4" in dialogTexts())
    }

    @Test
    fun customerServiceCopiesTheNumberOrSaysWhatIsMissing() {
        menu("联系客服")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog names the QQ number taken from the served contact.
        assertTrue("QQ号：800100200" in dialogTexts())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { toast() == "检查到您手机没有安装QQ，请安装后使用该功能" }

        val app = RuntimeEnvironment.getApplication()
        // Once the QQ package is installed, the same button copies the number, toasts, and starts
        // the mqqwpa chat intent.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        menu("联系客服")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { toast() == "已复制" }
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800100200&version=1", nextActivity()!!.dataString)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("800100200", clipboard.primaryClip!!.getItemAt(0).text)

        // With vxCode blanked in the served contact, 联系客服 only toasts that no contact was found.
        serve { it.getAsJsonObject("contact").addProperty("vxCode", "") }
        menu("联系客服")
        waitFor { toast() == "未获取到联系方式" }
    }

    @Test
    fun aboutUsShowsTheServersHtml() {
        val intent = menu("关于我们")!!
        assertEquals(AboutMeActivity::class.java.name, intent.component!!.className)
        val web = start(AboutMeActivity::class.java, intent).findViewById<WebView>(R.id.web)
        waitFor { html(web) == "<h3>关于我们</h3><p>为学生和上班族提供本地兼职信息。</p>" }
    }

    @Test
    fun settingsClearTheCacheAndOpenAgreementAndPolicy() {
        val intent = menu("更多设置")!!
        assertEquals(SetActivity::class.java.name, intent.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        // The cache is emptied first so the 3072-byte file alone sets the size: 3072 / 1024 =
        // 3.00K.
        app.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        File(app.cacheDir, "page.html").writeBytes(ByteArray(3072))
        val set = start(SetActivity::class.java, intent)
        val cache = set.findViewById<View>(R.id.op_cache)
        assertEquals(listOf("清除缓存", "3.00K"), texts(cache))
        // Clearing deletes the cache's children and the row rereads the size, which falls under 1K
        // and reads "0K".
        cache.performClick()
        assertEquals(listOf("清除缓存", "0K"), texts(cache))
        assertEquals(0, app.cacheDir.listFiles()!!.size)

        // Agreement and policy share XieYiActivity's loading and differ only in url, so each must
        // show its own HTML.
        for ((id, type, page) in listOf(
            Triple(R.id.op_xieyi, XieYiActivity::class.java, "<h3>用户协议</h3><p>使用本平台即表示同意本协议。</p>"),
            Triple(R.id.op_zhengce, ZhengCeActivity::class.java, "<h3>隐私政策</h3><p>我们只收集提供服务所需的手机号。</p>")
        )) {
            set.findViewById<View>(id).performClick()
            val next = nextActivity()!!
            assertEquals(type.name, next.component!!.className)
            val web = start(type, next).findViewById<WebView>(R.id.web)
            waitFor { html(web) == page }
        }
    }

    @Test
    fun switchAccountClearsTheStoreAndExitEndsTheApp() {
        login()
        val main = start(MainActivity::class.java)
        page<MeFragment>(main).findViewById<View>(R.id.out_btn).performClick()
        // The positive button switches account: memberId is cleared and LoginActivity is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { MMKV.defaultMMKV().decodeString("memberId", "") == "" }
        assertEquals(LoginActivity::class.java.name, nextActivity()!!.component!!.className)

        page<MeFragment>(main).findViewById<View>(R.id.out_btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Exit takes effect when the main looper runs, so the looper is idled inside exitCode,
        // which catches status 0.
        assertEquals(0, exitCode { shadowOf(Looper.getMainLooper()).idle() })
    }
}
