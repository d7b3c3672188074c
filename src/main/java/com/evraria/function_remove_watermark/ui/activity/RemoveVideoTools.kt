/*
 * Each tool screen turns the state of one control view into ffmpeg arguments when the title bar's
 * right action is tapped. The base runs ffmpeg from the source video to cachePath on a worker
 * thread, sends progress to the UI thread and opens the preview on the result. The rectangle tools
 * share rect with RectZoomView, which edits it in view pixels; px scales it to video pixels.
 */
package com.evraria.function_remove_watermark.ui.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRemoveVideoBlackBinding
import com.hjq.bar.TitleBar
import io.microshow.rxffmpeg.RxFFmpegInvoke
import kotlin.concurrent.thread
import kotlin.math.max
import kotlin.math.min

/** A tool: its zoom view over the video; the title bar's right action runs ffmpeg with its arguments. */
abstract class BaseBlackVideoActivity<Z : View> : BaseRemoveVideoActivity<ActivityRemoveVideoBlackBinding, Z>() {
    /**
     * A null result cancels the run; the time-cut tool returns null after its own toast.
     */
    protected abstract fun arguments(): Array<String>?

    override fun initView() {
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
        // -y overwrites an earlier output without a prompt; the tool arguments come after the
        // input, so ffmpeg applies them to the output.
        val command = arrayOf("ffmpeg", "-y", "-i", videoPath, *arguments, cachePath)
        updateProgress(0)
        thread {
            RxFFmpegInvoke.instance.runCommand(command, object : RxFFmpegInvoke.IFFmpegListener {
                override fun onProgress(progress: Int) = runOnUiThread { updateProgress(progress) }

                override fun onFinish() = runOnUiThread {
                    progressEnd()
                    RemovePlayVideoPreviewActivity.start(this@BaseBlackVideoActivity, cachePath)
                }

                override fun onError(message: String) = runOnUiThread {
                    progressEnd()
                    toastShort(R.string.ffmpeg_fail, message)
                }
            })
        }
    }

    /**
     * Example: at scale 0.5, a view length of 161 becomes 80 after truncation.
     */
    protected fun px(length: Float) = (length * scale).toInt()

    override fun createViewBinding() = ActivityRemoveVideoBlackBinding.inflate(layoutInflater)
}

class RemoveWatermarkActivity : BaseBlackVideoActivity<RectZoomView>() {
    override fun createZoomView() = RectZoomView(this, rect)

    // delogo needs a pixel of frame around the area
    override fun arguments(): Array<String> {
        // x and y are raised to at least 1, and the right and bottom edges are capped at videoW-1
        // and videoH-1 before w and h are taken. A drag from 0,0 to 200,160 at scale 0.5 gives
        // x=1, y=1, w=99, h=79.
        val x = px(rect.left).coerceAtLeast(1)
        val y = px(rect.top).coerceAtLeast(1)
        return arrayOf("-vf", "delogo=x=$x:y=$y:w=${min(px(rect.right), videoW - 1) - x}:h=${min(px(rect.bottom), videoH - 1) - y}")
    }
}

class RemoveClipRemoveVideoActivity : BaseBlackVideoActivity<RectZoomView>() {
    override fun createZoomView() = RectZoomView(this, rect)

    /**
     * Integer /2*2 rounds the crop size down to an even number, e.g. 161 to 160; the x and y
     * offsets are not rounded.
     */
    override fun arguments() = arrayOf("-vf", "crop=${px(rect.width()) / 2 * 2}:${px(rect.height()) / 2 * 2}:${px(rect.left)}:${px(rect.top)}")
}

class RemoveVideoUpendActivity : BaseBlackVideoActivity<View>() {
    override fun createZoomView() = View(this)

    override fun arguments() = arrayOf("-vf", "reverse", "-af", "areverse")
}

class RemoveVariableSpeedVideoActivity : BaseBlackVideoActivity<RadioGroup>() {
    private val speeds = floatArrayOf(0.5f, 1.5f, 2f)

    override fun createZoomView() = RadioGroup(this).apply {
        // Ids are index+1, so checkedRadioButtonId-1 indexes speeds, and check(1) starts on 0.5x.
        speeds.forEachIndexed { i, speed -> addView(RadioButton(context).apply { id = i + 1; text = "${speed}x" }) }
        check(1)
    }

    override fun arguments(): Array<String> {
        val speed = speeds[zoomView.checkedRadioButtonId - 1]
        // setpts divides the timestamps and atempo scales the audio by the same factor; at 2x, a 2
        // s clip lasts 1 s.
        return arrayOf("-filter:v", "setpts=PTS/$speed", "-filter:a", "atempo=$speed")
    }
}

class RemoveTimeCutActivity : BaseBlackVideoActivity<LinearLayout>() {
    /**
     * Holds the start and end positions in milliseconds, read from the seek bar; both stay 0 until
     * their button is tapped.
     */
    private val marks = IntArray(2)

    override fun createZoomView() = LinearLayout(this).apply {
        for (i in 0..1) addView(Button(context).apply {
            setText(if (i == 0) R.string.cut_start else R.string.cut_end)
            setOnClickListener { marks[i] = videoViewTool.videoSeekBar.progress }
        })
    }

    /**
     * Equal marks are refused too, including the untouched 0 and 0. Marks of 500 and 1500 give -ss
     * 0.5 -to 1.5, which is one second of output.
     */
    override fun arguments() = if (marks[1] <= marks[0]) {
        toastShort(R.string.cut_refused)
        null
    } else arrayOf("-ss", "${marks[0] / 1000f}", "-to", "${marks[1] / 1000f}")
}

/** A drag marks the rectangle. */
class RectZoomView(context: Context, private val rect: RectF) : View(context) {
    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private var downX = 0f
    private var downY = 0f

    /**
     * Each size change resets rect to the middle half of the view; e.g. 320x240 gives 80,60 to
     * 240,180.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = rect.set(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f)

    override fun onDraw(canvas: Canvas) = canvas.drawRect(rect, paint)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clamping keeps the rectangle inside the view. The down point stays as one corner, and
        // min/max put the sides in order whichever way the drag goes.
        val x = event.x.coerceIn(0f, width.toFloat())
        val y = event.y.coerceIn(0f, height.toFloat())
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = x
            downY = y
        }
        rect.set(min(downX, x), min(downY, y), max(downX, x), max(downY, y))
        invalidate()
        return true
    }
}
