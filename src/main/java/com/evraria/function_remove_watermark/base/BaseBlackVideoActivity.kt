package com.evraria.function_remove_watermark.base

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.databinding.ActivityRemoveVideoBlackBinding
import com.hjq.bar.TitleBar
import java.util.Locale

/** A tool screen on activity_remove_video_black: the title bar's right action runs the tool's ffmpeg arguments. */
abstract class BaseBlackVideoActivity<Z : View>(private val title: Int) :
    BaseRemoveVideoActivity<ActivityRemoveVideoBlackBinding, Z>() {

    /** The ffmpeg arguments between the input and the output, or null when the tool refuses to run. */
    protected abstract fun arguments(): Array<String>?

    override fun initView() {
        binding.titleBar.setTitle(getString(title))
        binding.titleBar.setRightTitle(getString(R.string.start))
        binding.titleBar.setOnTitleBarListener(object : TitleBar.OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()

            override fun onRightClick(titleBar: TitleBar) {
                runFFmpeg(*arguments() ?: return)
            }
        })
        super.initView()
    }

    /** Puts [view] in slBrowers, centred like the video. */
    protected fun <T : View> over(view: T): T = view.also {
        binding.slBrowers.addView(it, ConstraintLayout.LayoutParams(-2, -2).apply {
            topToTop = 0
            bottomToBottom = 0
            startToStart = 0
            endToEnd = 0
        })
    }

    /** [format] with the marked rectangle in video pixels: x, y, then width and height rounded down to even. */
    protected fun area(format: String) = String.format(
        Locale.US, format, (rect.left * scale).toInt(), (rect.top * scale).toInt(),
        (rect.width() * scale).toInt() / 2 * 2, (rect.height() * scale).toInt() / 2 * 2
    )

    override fun createViewBinding() = ActivityRemoveVideoBlackBinding.inflate(layoutInflater)
}
