/*
 * Posts to url with only logType and loads data.detail from the answer into the WebView as HTML. A
 * subclass changes the page by overriding pageTitle and url.
 */
package com.privonix.zhixiaogejob.activity.u767bu5f55

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.blankj.utilcode.util.GsonUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.AboutBean

/**
 * The user agreement's HTML from the server; ZhengCeActivity shows the privacy policy the same way.
 */
open class XieYiActivity : BaseActivity() {
    /**
     * Both values are read only in initData, which runs from onCreate after construction, so a
     * subclass's overriding values are already set.
     */
    open val pageTitle = "用户协议"
    open val url = Url.selectAgreementByAPP

    override fun getLayoutId(): Int {
        return R.layout.activity_about_me
    }

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text = pageTitle
        RxHttpManger.instant.post(url, mutableMapOf("logType" to "1"), this, object : HttpDialog(this) {
            override fun success(respone: String) {
                val bean = GsonUtils.fromJson(respone, AboutBean::class.java)
                // The detail is loaded as given, with no wrapping and no base URL.
                findViewById<WebView>(R.id.web).loadDataWithBaseURL(null, bean.data.detail, "text/html", "UTF-8", null)
            }
        })
    }
}
