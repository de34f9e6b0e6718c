package com.privonix.zhixiaogejob.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.MsgListBeanRow
import com.privonix.zhixiaogejob.utils.MyUtils

/**
 * Shows a message's title followed by its createTime as processed by MyUtils.dealDateFormat, with
 * the detail text below.
 */
class MsgAdapter : BaseQuickAdapter<MsgListBeanRow, BaseViewHolder>(R.layout.adapter_msg_layout) {
    override fun convert(holder: BaseViewHolder, item: MsgListBeanRow) {
        // The two strings are joined with no separator between the title and the date.
        holder.setText(R.id.tv_title,item.title+ MyUtils.dealDateFormat(item.createTime))
        holder.setText(R.id.tv_detile,item.detail)
    }
}
