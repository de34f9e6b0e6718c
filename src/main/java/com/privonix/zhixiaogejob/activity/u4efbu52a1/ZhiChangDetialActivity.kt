/*
 * Posts the "id" extra as newsId to selectJobNewsIdByApp. It then sets the title and loads the
 * body, wrapped by MyUtils.getHtmlData, into the WebView.
 */
package com.privonix.zhixiaogejob.activity.u4efbu52a1

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.blankj.utilcode.util.GsonUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.NewsDetialBean
import com.privonix.zhixiaogejob.utils.MyUtils

/**
 * One news item, by the "id" extra (its newsId): its title, and its HTML body in a WebView.
 */
class ZhiChangDetialActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_zhichang_detial
    }

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text = "职场资讯"
        val map = mutableMapOf("logType" to "1", "newsId" to intent.getStringExtra("id"))
        RxHttpManger.instant.post(Url.selectJobNewsIdByApp, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                val data = GsonUtils.fromJson(respone, NewsDetialBean::class.java).data
                findViewById<TextView>(R.id.tv_title).text = data.newsTitle
                // With a null base URL the HTML loads with no origin, so relative links in it
                // resolve against nothing; the encoding is given as UTF-8 for the Chinese text.
                findViewById<WebView>(R.id.web)
                    .loadDataWithBaseURL(null, MyUtils.getHtmlData(data.newsDetail), "text/html", "UTF-8", null)
            }
        })
    }
}
