// Stand-in for XMarqueeView's adapter: it makes and fills one view per item for XMarqueeView.
package com.stx.xmarqueeview

import android.view.View

abstract class XMarqueeViewAdapter<T>(private var data: List<T>) {
    internal var marqueeView: XMarqueeView? = null

    fun getItemCount() = data.size

    fun setData(data: List<T>) {
        this.data = data
        marqueeView?.refresh()
    }

    abstract fun onCreateView(parent: XMarqueeView?): View

    abstract fun onBindView(parent: View, view: View, position: Int)
}
