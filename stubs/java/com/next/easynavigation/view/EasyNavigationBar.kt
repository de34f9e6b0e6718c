// Stand-in for EasyNavigation's EasyNavigationBar: a bottom bar of tabs (icon over title) under a
// line, built by defaultSetting() ... build(), that switches the ViewPager it is set up with.
package com.next.easynavigation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

class EasyNavigationBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface OnTabClickListener {
        fun onTabSelectEvent(view: View?, position: Int): Boolean

        fun onTabReSelectEvent(view: View?, position: Int): Boolean
    }

    interface OnTabLoadListener {
        fun onTabLoadCompleteEvent()
    }

    interface OnCenterTabSelectListener {
        fun onCenterTabSelectEvent(view: View?): Boolean
    }

    private var titles = arrayOf<String>()
    private var normalIcons = intArrayOf()
    private var selectIcons = intArrayOf()
    private var lineColor = Color.LTGRAY
    private var tabClickListener: OnTabClickListener? = null
    private var tabLoadListener: OnTabLoadListener? = null
    private var viewPager: ViewPager? = null
    private val tabs = mutableListOf<TextView>()
    private var current = 0

    init {
        orientation = VERTICAL
    }

    fun defaultSetting() = this

    fun titleItems(titles: Array<String>) = apply { this.titles = titles }

    fun normalIconItems(icons: IntArray) = apply { normalIcons = icons }

    fun selectIconItems(icons: IntArray) = apply { selectIcons = icons }

    /**
     * This stub ignores the fragment manager, unlike the library, which uses it to show the pages
     * for the tabs.
     */
    fun fragmentManager(fragmentManager: FragmentManager) = this

    fun lineColor(color: Int) = apply { lineColor = color }

    fun setOnTabClickListener(listener: OnTabClickListener) = apply { tabClickListener = listener }

    fun setOnTabLoadListener(listener: OnTabLoadListener) = apply { tabLoadListener = listener }

    /**
     * This stub drops the listener, so no center-tab event is ever sent, unlike the library, which
     * calls it when its center tab is clicked.
     */
    fun setOnCenterTabClickListener(listener: OnCenterTabSelectListener) = this

    fun setupWithViewPager(viewPager: ViewPager) = apply { this.viewPager = viewPager }

    fun build() = apply {
        removeAllViews()
        tabs.clear()
        addView(View(context).apply { setBackgroundColor(lineColor) }, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        val row = LinearLayout(context)
        titles.forEachIndexed { position, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setOnClickListener { onTabClick(it, position) }
            tabs.add(tab)
            row.addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(row)
        selectTab(viewPager?.currentItem ?: 0, false)
        tabLoadListener?.onTabLoadCompleteEvent()
    }

    private fun onTabClick(view: View, position: Int) {
        if (position == current) {
            tabClickListener?.onTabReSelectEvent(view, position)
        } else if (tabClickListener?.onTabSelectEvent(view, position) != true) {
            selectTab(position, false)
        }
    }

    fun selectTab(position: Int, smoothScroll: Boolean) {
        current = position
        tabs.forEachIndexed { i, tab ->
            val selected = i == position
            tab.setCompoundDrawablesWithIntrinsicBounds(0, (if (selected) selectIcons else normalIcons)[i], 0, 0)
            tab.setTextColor(if (selected) Color.rgb(255, 120, 0) else Color.GRAY)
        }
        viewPager?.setCurrentItem(position, smoothScroll)
    }
}
