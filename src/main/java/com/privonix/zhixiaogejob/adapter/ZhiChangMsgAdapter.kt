/*
 * Binds each news row to its layout with the title and a Glide-loaded picture that falls back to
 * the logo on error.
 */
package com.privonix.zhixiaogejob.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.NewsListBeanRow

class ZhiChangMsgAdapter : BaseQuickAdapter<NewsListBeanRow, BaseViewHolder>(R.layout.adapter_zhichang_msg_layout) {
    override fun convert(holder: BaseViewHolder, item: NewsListBeanRow) {
        holder.setText(R.id.tv_title,item.newsTitle)
        Glide.with(holder.itemView).load(item.mainPic).error(R.mipmap.logo).into(holder.getView<ImageView>(R.id.iv_msg))
    }
}
