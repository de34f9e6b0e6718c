/*
 * A dialog with a transparent window that shows an animated loading indicator and a message text
 * view. The constructor inflates the layout and binds the views, and show and dismiss start and
 * hide the indicator after the base dialog call.
 */
package com.altarel.youyan.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.RelativeLayout
import android.widget.TextView
import com.privonix.zhixiaogejob.R
import com.wang.avi.AVLoadingIndicatorView

class LoadingDialog (context: Context, them: Int) : Dialog(context, them) {
    lateinit  var loadingbg:RelativeLayout
    lateinit var avi: AVLoadingIndicatorView
    lateinit var messagetv: TextView
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.loading_layout)
        loadingbg = findViewById(R.id.loadingbg)
        avi = findViewById(R.id.avi)
        // The message view's id comes from the com.chad.library R class, not the app's own R.
        messagetv = findViewById(com.chad.library.R.id.message)
    }


    override fun show() {
        super.show()
        avi.smoothToShow()
    }

    override fun dismiss() {
        super.dismiss()
        avi.smoothToHide()
    }
}
