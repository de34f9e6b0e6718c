/*
 * Feeds task rows to an XMarqueeView, inflating one scrolling item per row and binding its picture
 * and work name by position. Tapping an item opens the task detail screen for that row.
 */
package com.privonix.zhixiaogejob.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.activity.u4efbu52a1.TaskDetialActivity
import com.privonix.zhixiaogejob.bean.TaskListBeanRow
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter

class MarqueeViewAdapter(list: List<TaskListBeanRow>) : XMarqueeViewAdapter<TaskListBeanRow>(list){
    /**
     * Kept as a property so that onBindView and the click listener can index rows by position.
     */
    var list: List<TaskListBeanRow> = list
    override fun onCreateView(parent: XMarqueeView?): View {
        // The view is inflated into the marquee's context but not attached, since attachToRoot is
        // false.
        return LayoutInflater.from(parent?.context)
            .inflate(R.layout.paoma_item_layout, parent, false)

    }

    override fun onBindView(parent: View, view: View, position: Int) {
        val tvMsg: TextView? = view.findViewById(R.id.tv_title)
        val ivMsg = view.findViewById<ImageView>(R.id.iv_paoma)
        Glide.with(parent).load(list[position].mainPic).error(R.mipmap.logo).into(ivMsg)
        // The title view is looked up as nullable, so a layout without it simply gets no text.
        if (tvMsg != null) {
            tvMsg.text = list[position].workName
        }
        view.setOnClickListener {
            val intent = Intent(parent.context, TaskDetialActivity::class.java)
            // The detail screen receives the workId as a String under the key "id", not as a
            // number.
            intent.putExtra("id",list[position].workId.toString())
            parent.context.startActivity(intent)
        }
    }
}
