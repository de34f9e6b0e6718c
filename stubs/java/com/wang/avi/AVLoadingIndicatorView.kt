// Stand-in for AVLoadingIndicatorView: an indeterminate spinner that fades in and out.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class AVLoadingIndicatorView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    fun smoothToShow() {
        visibility = VISIBLE
        animate().alpha(1f)
    }

    fun smoothToHide() {
        animate().alpha(0f).withEndAction { visibility = GONE }
    }
}
