package com.evraria.function_remove_watermark.ui.activity

import android.widget.Button
import android.widget.LinearLayout
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseBlackVideoActivity

class RemoveTimeCutActivity : BaseBlackVideoActivity<LinearLayout>(R.string.tool_time_cut) {
    private val marks = IntArray(2)

    override fun createZoomView() = LinearLayout(this).apply {
        for (i in 0..1) addView(Button(context).apply {
            val label = if (i == 0) R.string.cut_start else R.string.cut_end
            text = getString(label, 0f)
            setOnClickListener {
                marks[i] = videoViewTool.videoSeekBar.progress
                text = getString(label, marks[i] / 1000f)
            }
        })
    }

    override fun arguments() = if (marks[1] <= marks[0]) {
        toastShort(R.string.cut_refused)
        null
    } else arrayOf("-ss", "${marks[0] / 1000f}", "-to", "${marks[1] / 1000f}")
}
