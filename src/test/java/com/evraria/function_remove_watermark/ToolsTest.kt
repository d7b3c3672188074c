package com.evraria.function_remove_watermark

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.VideoView
import com.evraria.function_remove_watermark.ui.activity.*
import java.io.File
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

fun run(vararg command: String) = ProcessBuilder(*command).start().inputStream.readBytes()

/** Idles the main looper until [get] answers, as work on other threads ends. */
fun <T> await(get: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        get()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    /** Gray with a white box, fading in from black over 2 s, and a tone. */
    private val video = File.createTempFile("video", ".mp4").path.also {
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=gray:s=160x120:d=2,drawbox=60:40:40:40:white:t=fill,fade=in:d=2",
            "-f", "lavfi", "-i", "sine=d=2", "-pix_fmt", "yuv420p", it)
    }

    /** Opens the tool, which the video decoder answers: 160x120 in a 320x240 view, 2 s long. */
    private fun open(tool: Class<out Activity>, path: String = video): Activity {
        val activity = Robolectric.buildActivity(tool, Intent().putExtra("REMOVE_WATER_KEY", path)).setup().get()
        val view = activity.findViewById<VideoView>(R.id.vvVideo)
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        shadowOf(view).setDuration(2000)
        var sized: MediaPlayer.OnVideoSizeChangedListener? = null
        val player = object : MediaPlayer() {
            override fun getVideoWidth() = 160
            override fun getVideoHeight() = 120
            override fun setOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener) { sized = listener }
        }
        shadowOf(view).onPreparedListener.onPrepared(player)
        sized!!.onVideoSizeChanged(player, 160, 120)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Runs the tool and returns the file that the preview opens on. */
    private fun runTool(activity: Activity): String {
        (activity.findViewById<ViewGroup>(R.id.titleBar).getChildAt(2)).performClick()
        val preview = await { shadowOf(activity).nextStartedActivity }
        assertEquals(RemovePlayVideoPreviewActivity::class.java.name, preview.component!!.className)
        return preview.getStringExtra("REMOVE_WATER_KEY")!!.also { assertTrue(it.startsWith(activity.filesDir.path)) }
    }

    private fun probe(path: String, entry: String) =
        String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", entry, "-of", "csv=p=0", path)).trim()

    /** The mean brightness in [crop] of the first frame, or of the last with [seek] -sseof. */
    private fun luma(path: String, crop: String = "iw:ih", seek: String = "-ss") =
        run("ffmpeg", "-v", "error", seek, "-0.1", "-i", path, "-vf", "crop=$crop,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-")[0].toInt() and 255

    @Test
    fun overlayTakesTheVideoViewSize() {
        val activity = open(RemoveWatermarkActivity::class.java)
        val overlay = activity.findViewById<ViewGroup>(R.id.slBrowers).getChildAt(1)
        assertEquals(320, overlay.layoutParams.width)
        assertEquals(240, overlay.layoutParams.height)
    }

    @Test
    fun removeWatermarkClearsTheMarkedArea() {
        val out = runTool(open(RemoveWatermarkActivity::class.java))
        assertTrue(luma(video, "40:40:60:40", "-sseof") > 200)
        assertTrue(luma(out, "40:40:60:40", "-sseof") < 160)
    }

    @Test
    fun cropKeepsTheMarkedArea() = assertEquals("80,60", probe(runTool(open(RemoveClipRemoveVideoActivity::class.java)), "stream=width,height"))

    @Test
    fun upendReversesTheFrames() = assertTrue(luma(runTool(open(RemoveVideoUpendActivity::class.java))) > luma(video) + 50)

    @Test
    fun speedScalesTheDuration() {
        val activity = open(RemoveVariableSpeedVideoActivity::class.java)
        (activity.findViewById<ViewGroup>(R.id.slBrowers).getChildAt(1) as ViewGroup).getChildAt(2).performClick()
        assertEquals(1.0, probe(runTool(activity), "format=duration").toDouble(), 0.1)
    }

    @Test
    fun timeCutKeepsTheMarkedSpanAndRefusesAnEndBeforeTheStart() {
        val activity = open(RemoveTimeCutActivity::class.java)
        val bar = activity.findViewById<ViewGroup>(R.id.slBrowers).parent.let { (it as ViewGroup).getChildAt(2) as SeekBar }
        val marks = activity.findViewById<ViewGroup>(R.id.slBrowers).getChildAt(1) as ViewGroup
        bar.progress = 1500
        marks.getChildAt(0).performClick()
        bar.progress = 500
        marks.getChildAt(1).performClick()
        activity.findViewById<ViewGroup>(R.id.titleBar).getChildAt(2).performClick()
        assertEquals("终点须在起点之后", ShadowToast.getTextOfLatestToast())
        marks.getChildAt(0).performClick()
        bar.progress = 1500
        marks.getChildAt(1).performClick()
        assertEquals(1.0, probe(runTool(activity), "format=duration").toDouble(), 0.1)
    }

    @Test
    fun missingVideoShowsTheTipAndCloses() {
        val activity = open(RemoveWatermarkActivity::class.java, "/missing.mp4")
        val screen = Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888))
        await { activity.window.decorView.draw(screen).takeIf { activity.isFinishing } }
    }
}
