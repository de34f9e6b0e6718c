/*
 * Shows a paged list of tasks and a marquee of further tasks, both fetched from the same endpoint
 * with different workType values. initData sets the title bar, builds both adapters, wires
 * pull-to-refresh and load-more, then requests the marquee items and the first list page. The
 * field num is the shared page counter. taskList collects every loaded page and is handed whole to
 * the list adapter after each response. initAdapter must run before any request, because the
 * success callbacks use the lateinit adapters.
 */
package com.privonix.zhixiaogejob.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.activity.u4efbu52a1.TaskDetialActivity
import com.privonix.zhixiaogejob.adapter.HotTaskAdapter
import com.privonix.zhixiaogejob.adapter.MarqueeViewAdapter
import com.privonix.zhixiaogejob.bean.TaskListBean
import com.privonix.zhixiaogejob.bean.TaskListBeanRow
import com.altarel.dongtai.u57fau7c7b.BaseFragment
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.HttpNoDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.stx.xmarqueeview.XMarqueeView

class JianZhiFragment : BaseFragment() {

    /**
     * Assigned in initAdapter; getLiuXing's success callback calls setList on it, so it must be
     * set before any response arrives.
     */
    lateinit var adapter: HotTaskAdapter
    lateinit var adapterPaoMa: MarqueeViewAdapter
    /**
     * Passed to MarqueeViewAdapter when it is built and again through setData; getPaoMa appends to
     * it and nothing here clears it.
     */
    var paomaList: MutableList<TaskListBeanRow> = mutableListOf()
    var taskList: MutableList<TaskListBeanRow> = mutableListOf()
    /**
     * One-based page number sent as pageNumber. Refresh resets it to 1, load-more increments it,
     * and a failed load of a later page steps it back; getPaoMa also reads it.
     */
    var num= 1

    override fun getContentViewId(): Int = R.layout.fragment_jianzhi_layout

    override fun initData() {
        view!!.findViewById<TextView>(R.id.bar_title).text = "流行推荐"
        view!!.findViewById<View>(R.id.bar_back_btn).visibility=View.GONE
        initAdapter()//列表
        initFresh()//分页查询
        getPaoMa()//跑马灯
        getLiuXing()//流行推荐
    }

    /**
     * Asks for page num of 20 rows with workType 6, appends them to taskList and shows the whole
     * list. After a refresh, num is 1 and the list is empty, so only page 1 shows; a load-more
     * then sets num to 2 and adds rows 21 to 40 below.
     */
    private fun getLiuXing() {
        val map = mutableMapOf<String, String>()
        map["pageSize"] = "20"
        map["pageNumber"]= num.toString()
        map["logType"] = "1"
        map["workType"] = "6"
        RxHttpManger.instant.post(Url.selectWorkByApp, map, this, object : HttpDialog(activity!!) {
            override fun success(respone: String) {
                val data :TaskListBean = GsonUtils.fromJson(respone, TaskListBean::class.java)
                taskList.addAll(data.data.rows)
                adapter.setList(taskList)

                // Only an empty first page shows the empty layout; an empty later page leaves the
                // rows already shown.
                if (num==1&&taskList.isEmpty()){
                    adapter.setEmptyView(R.layout.empty_layout)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A page that failed to load is asked for again by the next load-more.
                if (num > 1) num--
            }
        })
    }

    /**
     * Stops the marquee before requesting up to 30 workType 7 rows, then restarts it once those
     * rows are set on the adapter.
     */
    private fun getPaoMa() {//跑马灯
        view!!.findViewById<XMarqueeView>(R.id.upview).stopFlipping()
        val map = mutableMapOf<String, String>()
        map["pageSize"] = "30"
        map["pageNumber"]= num.toString()
        map["logType"] = "1"
        map["workType"] = "7"
        RxHttpManger.instant.post(Url.selectWorkByApp, map, this, object : HttpNoDialog(activity) {
            override fun success(respone: String) {
                val data :TaskListBean = GsonUtils.fromJson(respone, TaskListBean::class.java)
                paomaList.addAll(data.data.rows)
                adapterPaoMa.setData(paomaList)
                view!!.findViewById<XMarqueeView>(R.id.upview).startFlipping()

            }
        })
    }

    private fun initFresh() {
        // finishRefresh runs at once, but the clear and reload happen one second later, so the old
        // rows stay shown until then.
        view!!.findViewById<SmartRefreshLayout>(R.id.fresh).setOnRefreshListener {
            it.layout.postDelayed({
                taskList.clear()
                num = 1
                getLiuXing()
            }, 1000)
            it.finishRefresh() //结束刷新
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.fresh).setOnLoadMoreListener {
            it.layout.postDelayed({
                // The page counter only advances when the delayed request is actually sent.
                num++
                getLiuXing()
            }, 1000)
            it.finishLoadMore() //结束加载
        }


    }

    private fun initAdapter() {
        adapter = HotTaskAdapter()
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(activity,DividerItemDecoration.VERTICAL))
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = adapter

        adapterPaoMa=MarqueeViewAdapter(paomaList)
        view!!.findViewById<XMarqueeView>(R.id.upview).setAdapter(adapterPaoMa)

        // Position i indexes the adapter's rows, which a refresh keeps until its new rows are set.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            startActivity(Intent(activity,TaskDetialActivity::class.java).putExtra("id",adapter.data[i].workId.toString()))
        }




    }

    override fun onStop() {
        super.onStop()

        // Stops the marquee that getPaoMa started once its rows arrived.
        view!!.findViewById<XMarqueeView>(R.id.upview).stopFlipping()
    }
}
