/*
 * Shows a paged list of news rows fetched from the server, with pull-to-refresh and load-more. num
 * is the page number shared by getData and the two listeners: refresh resets it to 1 after
 * clearing the list, and load-more raises it. Each successful response appends its rows to
 * taskList, and then the whole list is handed to the adapter. A tap opens a detail screen with the
 * tapped row's newsId.
 */
package com.privonix.zhixiaogejob.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.activity.u4efbu52a1.MsgActivity
import com.privonix.zhixiaogejob.activity.u4efbu52a1.ZhiChangDetialActivity
import com.privonix.zhixiaogejob.adapter.ZhiChangMsgAdapter
import com.privonix.zhixiaogejob.bean.NewsListBean
import com.privonix.zhixiaogejob.bean.NewsListBeanRow
import com.altarel.dongtai.u57fau7c7b.BaseFragment
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MsgFragment : BaseFragment() {

    /**
     * Page number sent as pageNumber. It starts at 1, and a failed request never lowers it below
     * 1.
     */
    var num=1

    /**
     * Holds every row loaded since the last refresh. For example, pages 1 and 2 of 20 rows each
     * give up to 40 rows.
     */
    var taskList:MutableList<NewsListBeanRow> = mutableListOf<NewsListBeanRow>()
    lateinit var adapter:ZhiChangMsgAdapter

    override fun getContentViewId(): Int {
        return R.layout.fragment_xiaoxi_layout
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.bar_title).text="消息"
        requireView().findViewById<ImageView>(R.id.bar_back_btn).visibility=View.GONE

        initAdapter()
        initFresh()
        getData()
    }

    /**
     * Asks for 20 rows of page num. On success the new rows go after those already held, so num
     * must be set to the wanted page before each call.
     */
    fun getData() {
        val map=mutableMapOf<String,String>()
        map["pageSize"]="20"
        map["pageNumber"]=num.toString()
        map["logType"]="1"


        RxHttpManger.instant.post(Url.selectJobNewsByApp,map,this,object : HttpDialog(requireActivity()){
            override fun success(respone: String) {
                val bean=GsonUtils.fromJson<NewsListBean>(respone,NewsListBean::class.java)
                taskList.addAll(bean.data.rows)
                adapter.setList(taskList)
                // The empty view is set only when the first page returns no rows. An empty later
                // page leaves the list unchanged.
                if(num==1 && taskList.isEmpty()){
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

    private fun initAdapter() {

        adapter= ZhiChangMsgAdapter()
        // The list is laid out with three items per row.
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager= GridLayoutManager(activity,3)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter=adapter

        adapter.setOnItemClickListener { adapter, view, i ->

            val intent= Intent(activity,ZhiChangDetialActivity::class.java)
            // Position i indexes the adapter's rows, which a refresh keeps until its new rows are set.
            intent.putExtra("id",this.adapter.data.get(i).newsId.toString())
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.btn_msg).setOnClickListener {

            // This button opens a separate message screen; it does not filter this list.
            startActivity(Intent(activity,MsgActivity::class.java))
        }
    }

    /**
     * Both listeners wait 1000 ms before touching num or the list. Each one ends its refresh or
     * load-more animation at once, before the request returns.
     */
    private fun initFresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.fresh).setOnRefreshListener { refreshLayout ->
            refreshLayout.layout.postDelayed(Runnable {
                // Clearing before getData keeps the refreshed page 1 from being appended after the
                // old rows.
                taskList.clear()

                num=1
                getData()
            }, 1000)
            refreshLayout.finishRefresh()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.fresh).setOnLoadMoreListener { refreshlayout ->
            refreshlayout.layout.postDelayed(Runnable {
                // num advances when the request is issued, and steps back if it fails.
                num++
                getData()
            }, 1000)
            refreshlayout.finishLoadMore()
        }
    }

}
