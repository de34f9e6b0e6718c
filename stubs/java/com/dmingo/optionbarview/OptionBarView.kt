// Stand-in for OptionBarView: a clickable settings row, its android:text title on the left and
// the text given to setRightText on the right.
package com.dmingo.optionbarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class OptionBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val rightText = TextView(context)

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        addView(TextView(context).apply { text = a.getText(0) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        a.recycle()
        addView(rightText)
        isClickable = true
    }

    fun setRightText(text: String) {
        rightText.text = text
    }
}
