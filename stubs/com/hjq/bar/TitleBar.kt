package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Stand-in for the title bar library (not served): a back action on the left, an action on the right. */
class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val left = add(0f).apply { text = "返回" }
    private val right = add(1f).apply { gravity = Gravity.END }

    private fun add(weight: Float) = TextView(context).also {
        it.setPadding(32, 32, 32, 32)
        addView(it, LayoutParams(-2, -2, weight))
    }

    fun setRightTitle(text: CharSequence) = right.setText(text)

    fun setOnTitleBarListener(listener: OnTitleBarListener) {
        left.setOnClickListener { listener.onLeftClick(this) }
        right.setOnClickListener { listener.onRightClick(this) }
    }

    interface OnTitleBarListener {
        fun onLeftClick(titleBar: TitleBar)
        fun onRightClick(titleBar: TitleBar)
    }
}
