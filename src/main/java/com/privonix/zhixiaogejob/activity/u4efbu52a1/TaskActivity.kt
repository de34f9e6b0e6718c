/*
 * Lists the works of one workType in pages of 20 from selectWorkByApp, appending each page to
 * taskList and handing the adapter the whole list. num tracks the page last asked for. A pull-down
 * clears the list and reloads page 1, a pull-up asks for the next page, and each waits a second
 * before posting. Tapping a row opens TaskDetialActivity with that row's workId as the "id" extra.
 */
package com.privonix.zhixiaogejob.activity.u4efbu52a1

import android.content.Intent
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
import com.privonix.zhixiaogejob.adapter.HomeTaskAdapter
import com.privonix.zhixiaogejob.bean.TaskListBean
import com.privonix.zhixiaogejob.bean.TaskListBeanRow
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * One category of works: the "status" extra is the workType listed, "title" the bar's title.
 */
class TaskActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_task_status
    }

    /**
     * Read once in initData and sent as workType with every page, so all pages come from the same
     * category.
     */
    var status: String = ""
    var num = 1
    var taskList = mutableListOf<TaskListBeanRow>()
    lateinit var adapter: HomeTaskAdapter

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text = intent.getStringExtra("title")
        status = intent.getStringExtra("status")
        adapter = HomeTaskAdapter()
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // The row is taken from adapter.data at the tapped position, and its workId goes as a
        // string, which TaskDetialActivity posts back as workId.
        adapter.setOnItemClickListener { _, _, i ->
            startActivity(Intent(this, TaskDetialActivity::class.java).putExtra("id", adapter.data[i].workId.toString()))
        }
        findViewById<SmartRefreshLayout>(R.id.fresh).setOnRefreshListener {
            it.layout.postDelayed({
                taskList.clear()
                num = 1
                getData()
            }, 1000)
            // The spinner closes at once, while the cleared list is refilled a second later.
            it.finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.fresh).setOnLoadMoreListener {
            it.layout.postDelayed({
                // Example: after pages 1 and 2 a pull-up asks for page 3, and if that fails
                // onError puts num back to 2.
                num++
                getData()
            }, 1000)
            it.finishLoadMore()
        }
        getData()
    }

    private fun getData() {
        val map = mutableMapOf(
            "pageSize" to "20",
            "pageNumber" to num.toString(),
            "logType" to "1",
            "workType" to status
        )
        RxHttpManger.instant.post(Url.selectWorkByApp, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                val bean = GsonUtils.fromJson(respone, TaskListBean::class.java)
                taskList.addAll(bean.data.rows)
                adapter.setList(taskList)
                // Only an empty first page shows the empty view; an empty later page leaves the
                // rows as they are.
                if (num == 1 && taskList.isEmpty()) adapter.setEmptyView(R.layout.empty_layout)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A page that failed to load is asked for again by the next load-more.
                if (num > 1) num--
            }
        })
    }
}
