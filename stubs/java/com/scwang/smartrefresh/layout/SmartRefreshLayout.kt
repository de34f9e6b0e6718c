// Stand-in for SmartRefreshLayout 1.x (the package the code names is not served): the list it
// holds sits in an androidx SwipeRefreshLayout, so pulling down refreshes, and scrolling to the
// list's end loads more.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), RefreshLayout {
    private val swipe = SwipeRefreshLayout(context)
    private var loadMoreListener: OnLoadMoreListener? = null

    override val layout: ViewGroup get() = this

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = getChildAt(0)
        removeView(content)
        swipe.addView(content)
        addView(swipe)
        (content as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMoreListener?.onLoadMore(this@SmartRefreshLayout)
                }
            }
        })
    }

    fun setOnRefreshListener(listener: OnRefreshListener) = apply {
        swipe.setOnRefreshListener { listener.onRefresh(this) }
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) = apply { loadMoreListener = listener }

    override fun finishRefresh() = apply { swipe.isRefreshing = false }

    /**
     * In this stub, finishLoadMore changes nothing, unlike SmartRefreshLayout, which uses it to
     * end the load-more state.
     */
    override fun finishLoadMore() = this
}
