// Stand-in for BoomMenu's text-outside-circle button: its builder keeps the image, text and
// listener that BoomMenuButton shows and calls.
package com.nightonke.boommenu.BoomButtons

fun interface OnBMClickListener {
    fun onBoomButtonClick(index: Int)
}

class TextOutsideCircleButton {
    class Builder {
        var imageRes = 0
        var text = ""
        var listener: OnBMClickListener? = null

        fun normalImageRes(imageRes: Int) = apply { this.imageRes = imageRes }

        fun normalText(text: String) = apply { this.text = text }

        fun listener(listener: OnBMClickListener) = apply { this.listener = listener }
    }
}
