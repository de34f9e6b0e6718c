// Stand-in for XMarqueeView: a flipper with one view per adapter item, flipping between them.
package com.stx.xmarqueeview

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class XMarqueeView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    private var adapter: XMarqueeViewAdapter<*>? = null

    init {
        // The interval is fixed here, while XMarqueeView reads its interval from the layout's
        // attributes.
        flipInterval = 3000
    }

    fun setAdapter(adapter: XMarqueeViewAdapter<*>) {
        this.adapter = adapter
        adapter.marqueeView = this
        refresh()
    }

    override fun showNext() {
        if (childCount > 0) super.showNext()
    }

    internal fun refresh() {
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.getItemCount()) {
            val view = adapter.onCreateView(this)
            adapter.onBindView(this, view, position)
            addView(view)
        }
    }
}
