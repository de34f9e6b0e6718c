/*
 * Robolectric tests of app-wide behaviour on top of JobTest. They cover the double back press that
 * quits, and how HttpDialog and HttpNoDialog route answers by their code field. They also check
 * that a network failure closes the loading dialog, and that the store is cleared when the kept
 * version differs.
 */
package com.privonix.zhixiaogejob

import android.view.KeyEvent
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.HttpNoDialog
import com.altarel.youyan.view.LoadingDialog
import com.privonix.zhixiaogejob.activity.u6211u7684.AboutMeActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.LoginActivity
import com.tencent.mmkv.MMKV
import io.reactivex.Observer
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class AppTest : JobTest() {
    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = start(MainActivity::class.java)
        val back = { main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        // The first press only shows the toast; exitCode gives null because nothing tried to end
        // the JVM.
        assertNull(exitCode { back() })
        assertEquals("再按一次退出程序", toast())
        // 2.1 s exceeds the two-second window, so the next press counts as a first press again.
        Thread.sleep(2100)
        assertNull(exitCode { back() })
        assertFalse(main.isFinishing)
        // A press right after that one, inside the window, ends the process with status 0.
        assertEquals(0, exitCode { back() })
    }

    @Test
    fun answersGoBySuccessCode() {
        val activity = start(AboutMeActivity::class.java)
        var answer: String? = null
        val observers: List<Observer<String>> = listOf(
            object : HttpDialog(activity) {
                override fun success(respone: String) {
                    answer = respone
                }
            },
            object : HttpNoDialog(activity) {
                override fun success(respone: String) {
                    answer = respone
                }
            })
        for (observer in observers) {
            answer = null
            // Code 0 hands the raw JSON to success unchanged.
            observer.onNext("""{"code":0,"data":[],"message":"成功"}""")
            assertEquals("""{"code":0,"data":[],"message":"成功"}""", answer)
            // Code -1 toasts the message and starts nothing.
            observer.onNext("""{"code":-1,"message":"参数错误"}""")
            assertEquals("参数错误", toast())
            assertNull(nextActivity())
            // Code -2 toasts the message and also starts LoginActivity.
            observer.onNext("""{"code":-2,"message":"请先登录"}""")
            assertEquals("请先登录", toast())
            assertEquals(LoginActivity::class.java.name, nextActivity()!!.component!!.className)
            // An error toasts the exception's message.
            observer.onError(IOException("网络不可用"))
            assertEquals("网络不可用", toast())
        }
        // After the answers and the error, the HttpDialog's loading dialog is no longer showing.
        assertFalse((observers[0] as HttpDialog).dialog.isShowing)
    }

    @Test
    fun networkErrorToastsAndClosesTheLoadingDialog() {
        // With the server down, the page's first request fails.
        server.stop()
        start(AboutMeActivity::class.java)
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        waitFor { toast() != null }
        assertFalse(loading.isShowing)
    }

    @Test
    fun changedVersionClearsTheStore() {
        val app = RuntimeEnvironment.getApplication()
        val store = MMKV.defaultMMKV()
        assertEquals(1, store.decodeInt("version", 0))
        // Each pair is the version stored before the restart and whether memberId survives: none
        // stored or 1 keeps it, while 7 clears it, since the store is expected to hold 1.
        for ((stored, kept) in listOf(0 to true, 1 to true, 7 to false)) {
            store.clearAll()
            if (stored != 0) store.encode("version", stored)
            login()
            // Running the application's onCreate again repeats its version check against what was
            // stored.
            app.onCreate()
            assertEquals(if (kept) "1" else "", store.decodeString("memberId", ""))
        }
    }
}
