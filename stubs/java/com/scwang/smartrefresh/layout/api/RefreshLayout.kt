// Stand-in for SmartRefreshLayout 1.x's RefreshLayout, handed to the refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api

import android.view.ViewGroup

interface RefreshLayout {
    val layout: ViewGroup

    fun finishRefresh(): RefreshLayout

    fun finishLoadMore(): RefreshLayout
}
