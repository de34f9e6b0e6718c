/*
 * Sets the content view from getLayoutId in onCreate, then calls initData, so subclasses can look
 * up views there.
 */
package com.altarel.dongtai.u57fau7c7b

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initData()
}
