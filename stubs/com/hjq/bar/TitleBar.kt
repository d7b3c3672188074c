package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** Stand-in for the title bar library (not served): a back action, the title and a right action. */
class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val left = add(0f).apply { text = "返回" }
    private val title = add(1f)
    private val right = add(0f)

    private fun add(weight: Float) = TextView(context).also {
        it.setPadding(32, 32, 32, 32)
        addView(it, LayoutParams(if (weight > 0) 0 else -2, -2, weight))
    }

    fun setTitle(text: CharSequence) = title.setText(text)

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
