package com.evraria.function_remove_watermark.base

import android.view.View
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.databinding.ActivityRemoveVideoBlackBinding
import com.evraria.function_remove_watermark.ui.activity.RemovePlayVideoPreviewActivity
import com.hjq.bar.TitleBar
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.util.Locale
import kotlin.concurrent.thread

/** A tool screen: its zoom view over the video; the title bar's right action runs ffmpeg with the tool's arguments. */
abstract class BaseBlackVideoActivity<Z : View>(private val title: Int) : BaseRemoveVideoActivity<ActivityRemoveVideoBlackBinding, Z>() {
    protected abstract fun arguments(): Array<String>?

    override fun initView() {
        binding.titleBar.setTitle(getString(title))
        binding.titleBar.setRightTitle(getString(R.string.start))
        binding.titleBar.setOnTitleBarListener(object : TitleBar.OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()

            override fun onRightClick(titleBar: TitleBar) {
                runFFmpeg(arguments() ?: return)
            }
        })
        super.initView()
        binding.slBrowers.addView(zoomView)
    }

    private fun runFFmpeg(arguments: Array<String>) {
        val command = arrayOf("ffmpeg", "-y", "-i", videoPath, *arguments, cachePath)
        setProess(0)
        thread {
            RxFFmpegInvoke.instance.runCommand(command, object : RxFFmpegInvoke.IFFmpegListener {
                override fun onProgress(progress: Int) = runOnUiThread { setProess(progress) }

                override fun onFinish() = runOnUiThread {
                    proessEnd()
                    RemovePlayVideoPreviewActivity.start(this@BaseBlackVideoActivity, cachePath)
                }

                override fun onError(message: String) = runOnUiThread {
                    proessEnd()
                    toastShort(R.string.ffmpeg_fail, message)
                }
            })
        }
    }

    protected fun area(format: String) = String.format(Locale.US, format, (rect.left * scale).toInt(), (rect.top * scale).toInt(),
        (rect.width() * scale).toInt() / 2 * 2, (rect.height() * scale).toInt() / 2 * 2)

    override fun createViewBinding() = ActivityRemoveVideoBlackBinding.inflate(layoutInflater)
}
