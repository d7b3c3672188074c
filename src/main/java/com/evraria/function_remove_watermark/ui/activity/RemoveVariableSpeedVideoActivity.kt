package com.evraria.function_remove_watermark.ui.activity

import android.widget.RadioButton
import android.widget.RadioGroup
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseBlackVideoActivity

class RemoveVariableSpeedVideoActivity : BaseBlackVideoActivity<RadioGroup>(R.string.tool_speed) {
    private val speeds = floatArrayOf(0.5f, 1.5f, 2f)

    override fun createZoomView() = RadioGroup(this).apply {
        speeds.forEachIndexed { i, speed -> addView(RadioButton(context).apply { id = i + 1; text = "${speed}x" }) }
        check(1)
    }

    override fun arguments(): Array<String> {
        val speed = speeds[zoomView.checkedRadioButtonId - 1]
        return arrayOf("-filter:v", "setpts=PTS/$speed", "-filter:a", "atempo=$speed")
    }
}
