// Stand-in for XBanner: one ImageView per banner, one shown at a time and turning every few
// seconds; the adapter given to loadImage fills each page, and a click reports its position.
package com.stx.xhb.androidx

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import com.stx.xhb.androidx.entity.SimpleBannerInfo

/**
 * Pages here turn on a ViewFlipper timer, so they can't be swiped by hand, unlike XBanner, which
 * pages with a ViewPager.
 */
class XBanner(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any, view: View, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any, view: View, position: Int)
    }

    private var data: List<SimpleBannerInfo> = emptyList()
    private var adapter: XBannerAdapter? = null
    private var clickListener: OnItemClickListener? = null

    init {
        flipInterval = 3000
    }

    fun setBannerData(data: List<SimpleBannerInfo>) {
        this.data = data.toList()
        removeAllViews()
        this.data.forEachIndexed { position, model ->
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { clickListener?.onItemClick(this@XBanner, model, it, position) }
            })
        }
        load()
        if (data.size > 1) startFlipping() else stopFlipping()
    }

    fun loadImage(adapter: XBannerAdapter) {
        this.adapter = adapter
        load()
    }

    private fun load() {
        data.forEachIndexed { position, model -> adapter?.loadBanner(this, model, getChildAt(position), position) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }
}
