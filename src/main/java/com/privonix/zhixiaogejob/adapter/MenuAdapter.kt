package com.privonix.zhixiaogejob.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.MenuBean

/**
 * Fills a menu row's icon from a drawable resource id and its title from the MenuBean.
 */
class MenuAdapter : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.me_menu_adapter_layout) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setImageResource(R.id.iv_icon,item.icon)
        holder.setText(R.id.tv_title,item.title)
    }
}
