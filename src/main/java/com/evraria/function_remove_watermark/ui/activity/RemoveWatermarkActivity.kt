package com.evraria.function_remove_watermark.ui.activity

import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseBlackVideoActivity
import com.evraria.function_remove_watermark.view.RectZoomView

class RemoveWatermarkActivity : BaseBlackVideoActivity<RectZoomView>(R.string.remove_watermark) {
    override fun createZoomView() = RectZoomView(this, rect)

    override fun arguments() = arrayOf("-vf", area("delogo=x=%d:y=%d:w=%d:h=%d"))
}
