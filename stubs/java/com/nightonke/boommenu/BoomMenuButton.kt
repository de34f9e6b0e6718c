// Stand-in for BoomMenu's BoomMenuButton: a button showing its text (there is no art here) that,
// clicked, lists its builders' images and texts; choosing one calls that builder's listener with
// its index. The layout's bmb_piecePlaceEnum sets how many pieces it has.
package com.nightonke.boommenu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton

enum class PiecePlaceEnum(private val pieces: Int) {
    DOT_1(1), DOT_2(2), DOT_3(3), DOT_4(4);

    fun pieceNumber() = pieces
}

class BoomMenuButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    private val piecePlaceEnum: PiecePlaceEnum
    private val builders = mutableListOf<TextOutsideCircleButton.Builder>()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BoomMenuButton)
        piecePlaceEnum = PiecePlaceEnum.values()[a.getInt(R.styleable.BoomMenuButton_bmb_piecePlaceEnum, 0)]
        a.recycle()
        setOnClickListener { boom() }
    }

    fun getPiecePlaceEnum() = piecePlaceEnum

    fun addBuilder(builder: TextOutsideCircleButton.Builder) {
        builders.add(builder)
    }

    private fun boom() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val dialog = AlertDialog.Builder(context).setView(list).create()
        builders.forEachIndexed { index, builder ->
            list.addView(TextView(context).apply {
                text = builder.text
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = 24
                setPadding(48, 24, 48, 24)
                setCompoundDrawablesWithIntrinsicBounds(builder.imageRes, 0, 0, 0)
                setOnClickListener {
                    dialog.dismiss()
                    builder.listener?.onBoomButtonClick(index)
                }
            })
        }
        dialog.show()
    }
}
