package com.privonix.zhixiaogejob

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.altarel.youyan.net.Url
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import java.io.File
import java.security.Permission
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app under Robolectric against the backend stand-in, started afresh for each test on
 * this machine with the data file (backend.data, else stubs/data/backend.json).
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    lateinit var server: BackendServer

    @Before
    fun startServer() = serve {}

    /** (Re)starts the stand-in on the data file as change() alters it. */
    fun serve(change: (JsonObject) -> Unit) {
        if (::server.isInitialized) server.stop()
        val json = JsonParser().parse(File(System.getProperty("backend.data", "stubs/data/backend.json")).readText()).asJsonObject
        change(json)
        val file = File.createTempFile("backend", ".json").apply { writeText(json.toString()); deleteOnExit() }
        server = BackendServer(file.path)
        Url.baseUrl = server.url
    }

    @After
    fun stopServer() = server.stop()

    /** Lets the main looper and the clock run until what() holds. */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    inline fun <reified T : Fragment> page(main: MainActivity): View =
        main.supportFragmentManager.fragments.first { it is T }.requireView()

    fun login(memberId: String = "1") {
        MMKV.defaultMMKV().encode("memberId", memberId)
    }

    fun nextActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The status that block() ends the JVM with, stopped before it does; null if it doesn't. */
    fun exitCode(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}

            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }

    /** The texts of every TextView under view that shows one, depth first. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Waits for the list to show rows (or its empty view), then gives their texts. */
    fun rows(rv: RecyclerView): List<String> {
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 && rv.childCount > 0 }
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" ") }
    }

    /**
     * Pulls the list down. SwipeRefreshLayout calls its listener once its spinner's animation
     * ends, which needs frames that Robolectric doesn't draw: the pull is done, then the listener
     * called.
     */
    fun refresh(rv: RecyclerView) {
        val swipe = rv.parent as SwipeRefreshLayout
        rv.scrollToPosition(0)
        waitFor { !rv.canScrollVertically(-1) }
        val time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        }
        check(swipe.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Pulls the list down with the backend gone, and waits for the failure's toast. */
    fun refreshFails(rv: RecyclerView) {
        server.stop()
        val shown = ShadowToast.shownToastCount()
        refresh(rv)
        waitFor { ShadowToast.shownToastCount() > shown }
    }
}
