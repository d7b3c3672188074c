package com.evraria.function_remove_watermark.ui.activity

import android.view.View
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseBlackVideoActivity

class RemoveVideoUpendActivity : BaseBlackVideoActivity<View>(R.string.tool_upend) {
    override fun createZoomView() = View(this)

    override fun arguments() = arrayOf("-vf", "reverse", "-af", "areverse")
}
