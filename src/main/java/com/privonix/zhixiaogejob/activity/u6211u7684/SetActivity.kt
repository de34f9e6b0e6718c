/*
 * Settings screen with three option rows: one shows the cache size and clears the cache on tap,
 * and the other two open the user agreement and policy screens.
 */
package com.privonix.zhixiaogejob.activity.u6211u7684

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dmingo.optionbarview.OptionBarView
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.activity.u767bu5f55.XieYiActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.ZhengCeActivity
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.utils.DataCleanManager

class SetActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text = "设置"
        findViewById<OptionBarView>(R.id.op_cache).apply {

            // The size is measured once, when initData runs, and shown as the row's right-hand
            // text.
            setRightText(DataCleanManager.getTotalCacheSize(this@SetActivity))
            setOnClickListener {
                DataCleanManager.cleanInternalCache(this@SetActivity)
                // After cleanInternalCache the label is set to a fixed "0K" instead of calling
                // getTotalCacheSize again.
                setRightText("0K")
            }
        }

        //用户协议
        findViewById<OptionBarView>(R.id.op_xieyi).setOnClickListener {
            startActivity(Intent(this,XieYiActivity::class.java))
        }
        //政策
        findViewById<OptionBarView>(R.id.op_zhengce).setOnClickListener {
            startActivity(Intent(this,ZhengCeActivity::class.java))
        }

    }

}
