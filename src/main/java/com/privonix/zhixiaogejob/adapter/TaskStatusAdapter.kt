package com.privonix.zhixiaogejob.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.OrderListBeanRow

/**
 * Binds order rows to a status item showing the work name and a price, with no picture.
 */
class TaskStatusAdapter : BaseQuickAdapter<OrderListBeanRow, BaseViewHolder>(
    R.layout.adapter_task_status_layout) {
    override fun convert(holder: BaseViewHolder, item: OrderListBeanRow) {
        holder.setText(R.id.tv_title,item.workName)
        // A type of 1 shows the price per day, and any other value shows it per hour.
        if (item.type == 1){
            holder.setText(R.id.tv_price,"${item.unitPrice}元/日")
        }else{
            holder.setText(R.id.tv_price,"${item.unitPrice}元/小时")
        }
    }
}
