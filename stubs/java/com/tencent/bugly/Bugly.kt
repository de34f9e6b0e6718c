// Stand-in for Tencent Bugly, a crash-report and upgrade service that is not rebuilt here and
// never contacted: init does nothing.
package com.tencent.bugly

import android.content.Context

object Bugly {
    @JvmStatic
    fun init(context: Context, appId: String, isDebug: Boolean) {
    }
}
