/*
 * Lists the platform's notices in pages of 20 by posting to selectNoticeByApp, appending each
 * page's rows to msgList and handing the adapter the whole list. num is the page last asked for. A
 * pull-down clears the list and goes back to page 1, and a pull-up moves to the next page. Both
 * gestures wait a second before posting, and a failed page is handed back. The empty view is set
 * only when page 1 comes back empty.
 */
package com.privonix.zhixiaogejob.activity.u4efbu52a1

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.blankj.utilcode.util.GsonUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.adapter.MsgAdapter
import com.privonix.zhixiaogejob.bean.MsgListBean
import com.privonix.zhixiaogejob.bean.MsgListBeanRow
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The platform's notices, paged like the other lists.
 */
class MsgActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_task_status
    }

    var num = 1
    /**
     * Every row loaded so far, across pages; only a refresh clears it.
     */
    var msgList = mutableListOf<MsgListBeanRow>()
    lateinit var adapter: MsgAdapter

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text = "系统通知"
        adapter = MsgAdapter()
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.fresh).setOnRefreshListener {
            it.layout.postDelayed({
                msgList.clear()
                num = 1
                getData()
            }, 1000)
            // The spinner is closed at once; the reload itself runs a second later, from the
            // posted block.
            it.finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.fresh).setOnLoadMoreListener {
            it.layout.postDelayed({
                num++
                getData()
            }, 1000)
            it.finishLoadMore()
        }
        getData()
    }

    private fun getData() {
        // pageNumber is 1-based: page 2 asks for rows 21 to 40.
        val map = mutableMapOf("pageSize" to "20", "pageNumber" to num.toString(), "logType" to "1")
        RxHttpManger.instant.post(Url.selectNoticeByApp, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                val bean = GsonUtils.fromJson(respone, MsgListBean::class.java)
                msgList.addAll(bean.data.rows)
                adapter.setList(msgList)
                // An empty later page leaves the rows already shown as they are.
                if (num == 1 && msgList.isEmpty()) adapter.setEmptyView(R.layout.empty_layout)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A page that failed to load is asked for again by the next load-more.
                if (num > 1) num--
            }
        })
    }
}
