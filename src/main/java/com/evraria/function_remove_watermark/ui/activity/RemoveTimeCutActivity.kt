package com.evraria.function_remove_watermark.ui.activity

import android.widget.Button
import android.widget.LinearLayout
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseBlackVideoActivity

/** Cuts the video to the span between the start and end marked from the seek bar. */
class RemoveTimeCutActivity : BaseBlackVideoActivity<LinearLayout>(R.string.tool_time_cut) {
    private var start = 0
    private var end = 0

    override fun createZoomView() = over(LinearLayout(this)).apply {
        addView(mark(R.string.cut_start) { start = it })
        addView(mark(R.string.cut_end) { end = it })
    }

    /** A button that marks the seek bar's position, in ms, and shows it in seconds. */
    private fun mark(label: Int, set: (Int) -> Unit) = Button(this).apply {
        text = getString(label, 0f)
        setOnClickListener {
            val at = videoViewTool.videoSeekBar.progress
            set(at)
            text = getString(label, at / 1000f)
        }
    }

    override fun arguments() = if (end <= start) {
        toastShort(R.string.cut_refused)
        null
    } else {
        arrayOf("-ss", "${start / 1000f}", "-to", "${end / 1000f}")
    }
}
