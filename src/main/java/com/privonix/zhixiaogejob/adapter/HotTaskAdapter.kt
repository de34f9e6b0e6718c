/*
 * Binds task rows for the hot list to their own layout with the same title, picture and price
 * logic as the home list.
 */
package com.privonix.zhixiaogejob.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.TaskListBeanRow

class HotTaskAdapter : BaseQuickAdapter<TaskListBeanRow, BaseViewHolder>(R.layout.adapter_hot_task_layout) {
    override fun convert(holder: BaseViewHolder, item: TaskListBeanRow) {
        holder.setText(R.id.tv_title,item.workName)
        Glide.with(holder.itemView).load(item.mainPic).error(R.mipmap.logo).into(holder.getView<ImageView>(R.id.iv_task))
        // Only type 1 is labelled per day; every other type, null included, is labelled per hour.
        if (item.type == 1){
            holder.setText(R.id.tv_price,"${item.unitPrice}元/日")
        }else{
            holder.setText(R.id.tv_price,"${item.unitPrice}元/小时")
        }
    }
}
