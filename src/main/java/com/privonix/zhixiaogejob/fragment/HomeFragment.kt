/*
 * Shows a home screen with an image banner and a paged task list, both filled from POST requests
 * whose JSON replies are parsed with Gson. initData sets up the list, refresh handlers and banner,
 * then asks for page one. Pull-to-refresh clears bannerList and taskList, resets num to 1 and
 * reloads both, while load-more raises num and appends the next page. Each task reply is added to
 * taskList, and the whole list is handed to the adapter again. Tapping a task opens a detail
 * screen for its workId, and tapping a banner opens its link when the link looks like a URL.
 */
package com.privonix.zhixiaogejob.fragment

import android.content.Intent
import android.net.Uri
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.activity.u4efbu52a1.TaskDetialActivity
import com.privonix.zhixiaogejob.adapter.HomeTaskAdapter
import com.privonix.zhixiaogejob.bean.BannerBean
import com.privonix.zhixiaogejob.bean.BannerImageBean
import com.privonix.zhixiaogejob.bean.TaskListBean
import com.privonix.zhixiaogejob.bean.TaskListBeanRow
import com.altarel.dongtai.u57fau7c7b.BaseFragment
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.HttpNoDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.stx.xhb.androidx.XBanner
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView

class HomeFragment : BaseFragment() {
    var bannerList: MutableList<BannerImageBean> = mutableListOf()// data

    var taskList: MutableList<TaskListBeanRow> = mutableListOf()// data

    /**
     * Starts at 1, is raised by load-more, is lowered again by onError when above 1, and is reset
     * to 1 by refresh.
     */
    var num: Int = 1 //请求页码
    /**
     * These getters call requireView on every access, so they throw if used before the view exists
     * or after it is gone.
     */
    private val fresh get() = requireView().findViewById<SmartRefreshLayout>(R.id.fresh)
    private val rv get() = requireView().findViewById<RecyclerView>(R.id.rv)
    private val xbanner get() = requireView().findViewById<XBanner>(R.id.xbanner)
    /**
     * initAdapter runs first so the lateinit adapter is set before any reply can reach it.
     */
    override fun initData() {
        initAdapter()
        initFresh()
        initBanner()
        getData()
    }

    /**
     * 获取任务
     */
    fun getData() {
        val map = mutableMapOf<String, String>()
        map["pageSize"] = "20"
        map["pageNumber"] = num.toString()
        map["logType"] = "1"
        map["workType"] = "1"
        // activity!! requires the fragment to be attached at the moment the request starts.
        RxHttpManger.instant.post(Url.selectWorkByApp, map, this, object : HttpDialog(activity!!) {
            override fun success(respone: String) {
                val bean = GsonUtils.fromJson(respone, TaskListBean::class.java)
                // Rows are appended, not replaced: after page 2 of 20 rows, taskList holds 40
                // entries.
                taskList.addAll(bean.data.rows)
                adapter.setList(taskList)
                // The empty layout is set only when the first page comes back with no rows.
                if (num == 1 && taskList.isEmpty()) {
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


    override fun getContentViewId(): Int = R.layout.fragment_home_layout

    /***************************************任务列表start*****************************************************************/
    lateinit var adapter: HomeTaskAdapter

    /**
     * 刷新工具
     */
    private fun initFresh() {
        fresh.setOnRefreshListener {
            // The lists are cleared only after the 1000 ms delay, so the old rows stay visible
            // until then.
            it.layout.postDelayed({
                bannerList.clear()
                taskList.clear()
                num = 1
                initBanner()
                getData()
            }, 1000)
            // This runs at once, so the spinner stops before the delayed reload has even begun.
            it.finishRefresh()
        }
        fresh.setOnLoadMoreListener {
            it.layout.postDelayed({
                // num rises only when the delayed block runs, just before the request for that
                // page.
                num++
                getData()
            }, 1000)
            it.finishLoadMore()
        }
    }


    //列表适配器
    private fun initAdapter() {
        adapter = HomeTaskAdapter()
        rv.layoutManager = LinearLayoutManager(activity)
        rv.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        rv.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, i ->
            val intent = Intent(this@HomeFragment.activity, TaskDetialActivity::class.java)
            // The click position indexes the adapter's rows, which a refresh keeps until its new
            // rows are set.
            intent.putExtra("id", this.adapter.data[i].workId.toString())
            startActivity(intent)
        }
    }

    /***************************************任务列表end*****************************************************************/

    /*******************************************Banner *****************************************************/
    /**
     * 获取banner
     */
    fun initBanner() {
        val map: MutableMap<String, String> = mutableMapOf("logType" to "1")
        RxHttpManger.instant.post(Url.selectAdvertByApp, map, this, object : HttpNoDialog(activity) {
            override fun success(respone: String) {
                val data = GsonUtils.fromJson(respone, BannerBean::class.java)
                // Banners are appended to bannerList, and refresh clears that list first so
                // entries are not doubled.
                for (i in data.data) {
                    bannerList.add(BannerImageBean(i.advertPic, i.advertTitle, i.advertUrl))
                }
                setBanner(bannerList)
            }
        })
    }

    /**
     * 设置banner
     */
    private fun setBanner(banners: MutableList<BannerImageBean>) {
        // banners is bannerList itself, so both callbacks below index the list as it stands when
        // they fire, using XBanner's position i.
        xbanner.setBannerData(banners)
        xbanner.loadImage(XBanner.XBannerAdapter { banner, o, view, i ->
            Glide.with(this@HomeFragment)
                    .load(banners[i].url)
                    .error(R.mipmap.error)
                    .into(view as ImageView)
        })
        xbanner.setOnItemClickListener(XBanner.OnItemClickListener { banner, o, view, i ->
            if (RegexUtils.isURL(banners[i].advertUrl)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banners[i].advertUrl)))
            }
        })
    }
    /*******************************************Banner*****************************************************/
}
