package com.privonix.zhixiaogejob

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.altarel.youyan.net.Url
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import java.io.File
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
 * this machine with the data that data() gives (stubs/data/backend.json unless a test changes it).
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    lateinit var server: BackendServer

    open fun data(json: JsonObject) {}

    @Before
    fun startServer() {
        val json = JsonParser().parse(File("stubs/data/backend.json").readText()).asJsonObject
        data(json)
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

    fun login(memberId: String = "1") {
        MMKV.defaultMMKV().encode("memberId", memberId)
    }

    fun nextActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The texts of every TextView under view, depth first. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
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
}
