/*
 * Provides a shared center-tab listener whose handler always returns false.
 */
package com.privonix.zhixiaogejob

import android.view.View
import com.next.easynavigation.view.EasyNavigationBar

val CenterTabSelectListener = object : EasyNavigationBar.OnCenterTabSelectListener {
    override fun onCenterTabSelectEvent(view: View?): Boolean {
        return false
    }
}
