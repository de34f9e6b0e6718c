/*
 * Shows one work and lets the member apply for it. initData reads the id, wires the apply button
 * and posts selectWorkDetailByApp, whose answer fills the name, price, head count, texts and
 * company fields. The apply button posts insertWorkRecordByApp with the id and the memberId kept
 * in MMKV, then toasts the server's message.
 */
package com.privonix.zhixiaogejob.activity.u4efbu52a1

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.TaskDetialBean
import com.privonix.zhixiaogejob.bean.UpTaskBean
import com.tencent.mmkv.MMKV

/**
 * One work, by the "id" extra (its workId), and the button that applies for it.
 */
class TaskDetialActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_task_detial
    }

    var id: String = ""

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text = "工作详情"
        // Sent as workId by both requests, so it is set before getData runs and before any tap.
        id = intent.getStringExtra("id")
        findViewById<Button>(R.id.btn_apply).setOnClickListener { upTask() }
        getData()
    }

    private fun getData() {
        val map = mutableMapOf("logType" to "1", "workId" to id)
        RxHttpManger.instant.post(Url.selectWorkDetailByApp, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                val data = GsonUtils.fromJson(respone, TaskDetialBean::class.java).data
                findViewById<TextView>(R.id.tv_name).text = data.workName
                findViewById<TextView>(R.id.tv_price).text =
                    if (data.type == 1) "${data.unitPrice}元/日" else "${data.unitPrice}元/小时"
                findViewById<TextView>(R.id.tv_person).text = "招聘${data.workTotlePerson}人"
                findViewById<TextView>(R.id.tv_introduction).text = data.workIntroduction
                findViewById<TextView>(R.id.tv_details).text = data.workDetails
                findViewById<TextView>(R.id.tv_company).text = data.companyName
                findViewById<TextView>(R.id.tv_address).text = data.companyAddress
            }
        })
    }

    /**
     * Applies as the stored member; without one the server answers -2, which opens LoginActivity.
     */
    private fun upTask() {
        // The map is built on each tap, so memberId is read fresh from MMKV every time, and an
        // empty string stands when nothing is stored.
        val map = mutableMapOf(
            "logType" to "1",
            "workId" to id,
            "memberId" to MMKV.defaultMMKV().decodeString("memberId", "")
        )
        RxHttpManger.instant.post(Url.insertWorkRecordByApp, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                // Whatever code the answer carries, its message field is what the user sees.
                ToastUtils.showShort(GsonUtils.fromJson(respone, UpTaskBean::class.java).message)
            }
        })
    }
}
