package com.evraria.function_remove_watermark.ui.activity

import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseBlackVideoActivity
import com.evraria.function_remove_watermark.view.RectZoomView

class RemoveClipRemoveVideoActivity : BaseBlackVideoActivity<RectZoomView>(R.string.tool_clip) {
    override fun createZoomView() = RectZoomView(this, rect)

    override fun arguments() = arrayOf("-vf", area("crop=%3\$d:%4\$d:%1\$d:%2\$d"))
}
