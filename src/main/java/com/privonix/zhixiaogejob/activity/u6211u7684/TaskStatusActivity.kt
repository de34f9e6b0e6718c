/*
 * Lists the signed-in member's work records for one status, twenty per page, with pull-to-refresh
 * and load-more. The launching intent supplies the status, sent as the request type, and the bar
 * title. memberId is read from MMKV when the activity is constructed. getData sends the current
 * page number num and appends the returned rows to taskList. Refresh clears that list and resets
 * num to 1, while load-more raises num by one. A row's contact button opens a dialog that hands
 * its QQ or WeChat code to MyUtils.
 */
package com.privonix.zhixiaogejob.activity.u6211u7684

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.adapter.TaskStatusAdapter
import com.privonix.zhixiaogejob.bean.OrderListBean
import com.privonix.zhixiaogejob.bean.OrderListBeanRow
import com.privonix.zhixiaogejob.utils.MyUtils
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV

class TaskStatusActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return  R.layout.activity_task_status
    }
    var status:String=""
    lateinit var  adapter: TaskStatusAdapter
    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        // The launching intent must carry a "status" extra; a missing one yields null, which this
        // non-null property rejects at runtime.
        status = intent.getStringExtra("status")
        findViewById<TextView>(R.id.bar_title).text=intent.getStringExtra("title")
        initAdapter()
        initFresh()
        getData()
    }
    /**
     * One-based page number, sent as pageNumber on each request.
     */
    var num=1
    internal fun getData(){
        val map= mutableMapOf(
            "logType" to "1",
            "type" to status,
            "pageSize" to "20",
            "pageNumber" to num.toString(),
            "memberId" to memberId
        )
        RxHttpManger.instant.post(Url.selectWorkRecordByApp,map,this,object :HttpDialog(this){
            override fun success(respone: String) {
                val bean = GsonUtils.fromJson(respone, OrderListBean::class.java)
                // Rows are appended, so taskList holds every page loaded since the last refresh,
                // and setList hands the whole list to the adapter each time.
                taskList.addAll(bean.data.rows)
                adapter.setList(taskList)
                // The empty view is set only when the first page returns no rows; an empty page 3
                // leaves pages 1 and 2 on screen.
                if (num==1&&taskList.isEmpty()) adapter.setEmptyView(R.layout.empty_layout)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A page that failed to load is asked for again by the next load-more.
                if (num > 1) num--
            }

        })
    }
    /**
     * Read once at construction; an empty string is sent if no memberId is stored.
     */
    var memberId = MMKV.defaultMMKV().decodeString("memberId", "")
    var taskList=mutableListOf<OrderListBeanRow>()
    private fun initFresh() {
        findViewById<SmartRefreshLayout>(R.id.fresh).setOnRefreshListener {
            // finishRefresh closes the indicator at once, while the clear, the reset to page 1 and
            // the reload run one second later.
            it.layout.postDelayed(object :Runnable{
                override fun run() {
                    taskList.clear()
                    num=1
                    getData()
                }

            },1000)
            it.finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.fresh).setOnLoadMoreListener {
            it.layout.postDelayed(object :Runnable{
                override fun run() {
                    // num moves on before getData reads it, so after page 1 the request carries
                    // pageNumber "2".
                    num++
                    getData()
                }

            },1000)
            it.finishLoadMore()
        }
    }

    private fun initAdapter() {
        adapter = TaskStatusAdapter()
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Only views registered here fire the child click listener set below.
        adapter.addChildClickViewIds(R.id.btn_lianxi)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                if (view.id==R.id.btn_lianxi){
                    // Position i indexes the adapter's rows, which a refresh keeps until its new rows
                    // are set. vxOrQq 1 means QQ and 2 means WeChat; any other value opens no dialog.
                    val row = this@TaskStatusActivity.adapter.data[i]
                    if (row.vxOrQq==1){
                        showDialogMsg("QQ",row.vxCode)
                    }
                    if (row.vxOrQq==2){
                        showDialogMsg("微信",row.vxCode)
                    }
                }
            }

        })
    }

    private fun showDialogMsg(type: String, number: String) {
        var dialog:AlertDialog.Builder=AlertDialog.Builder(this)
        // The title joins the type label and the contact code.
        dialog.setTitle("${type}号：${number}")
        dialog.setMessage("点击联系跳转此${type}号")
        // The positive button does nothing beyond closing the dialog.
        dialog.setPositiveButton("取消"){ _, _ ->

        }
        dialog.setNegativeButton("复制联系"){
                _, _ ->
            if (type=="QQ"){
                MyUtils.getQQApi(this,number)
            }else{
                MyUtils.getWechatApi(this,number)
            }
        }
        dialog.create().show()
    }

}
