/*
 * Shows an about page with a back button, a fixed title and server-supplied HTML in a WebView.
 * initData sets up the WebView's zoom and text size before getData posts the request. The success
 * callback parses the JSON into AboutBean and renders its data.detail field as UTF-8 HTML.
 */
package com.privonix.zhixiaogejob.activity.u6211u7684

import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.AboutBean
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url

class AboutMeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return  R.layout.activity_about_me
    }

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text="关于我们"
        findViewById<WebView>(R.id.web).settings.apply {
            setSupportZoom(true)
            textSize = WebSettings.TextSize.SMALLER
        }
        getData()
    }

    private fun getData() {
        // logType is sent as the string "1", the same as the list request in TaskStatusActivity.
        val map = mutableMapOf("logType" to "1")
        RxHttpManger.instant.post(Url.selectAboutUsByAPP, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                val bean = GsonUtils.fromJson(respone, AboutBean::class.java)
                // With a null base URL the page loads as about:blank, so relative links inside
                // detail have no server address to resolve against.
                findViewById<WebView>(R.id.web).loadDataWithBaseURL(null, bean.data.detail, "text/html","UTF-8",null)
            }
        })
    }
}
