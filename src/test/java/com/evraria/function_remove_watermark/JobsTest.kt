/*
 * Robolectric tests that click through the screens and check real ffmpeg output, so the machine
 * needs ffmpeg and ffprobe on its path. The entry test follows each tile through the gallery
 * picker to its tool. The tool tests open a screen with a faked prepared VideoView, tap the right
 * title action and probe the output file. The rest cover the preview's lock and save and
 * share-link parsing against a local server.
 */
package com.evraria.function_remove_watermark

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.*
import android.media.MediaPlayer
import android.net.Uri
import android.os.*
import android.view.*
import android.widget.*
import com.evraria.function_remove_watermark.ui.activity.*
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import parseapi.start

// video.mov: 2 s of 160x120, a white box at 60,40 on gray fading in from black, and a tone
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val video = File(javaClass.getResource("/video.mov")!!.toURI()).path

    private fun exec(vararg command: String) = ProcessBuilder(*command).start().inputStream.readBytes()

    /**
     * csv=p=0 prints bare values, such as 80,60 for stream=width,height.
     */
    private fun probe(path: String, entry: String) = String(exec("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", path)).trim()

    // the box's mean brightness in the first frame, or in the last with -sseof
    private fun luma(path: String, seek: String = "-ss") = exec("ffmpeg", "-v", "error", seek, "-0.1", "-i", path,
        "-vf", "crop=40:40:60:40,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-")[0].toInt() and 255

    /**
     * Index 1 is the title bar's right action and, in slBrowers, the control view that each tool
     * adds.
     */
    private fun Activity.child(id: Int, index: Int = 1) = findViewById<ViewGroup>(id).getChildAt(index)

    /**
     * nextStartedActivity hands out each started intent only once, so every call waits for a new
     * start.
     */
    private fun Activity.started() = await { shadowOf(this).nextStartedActivity }

    /**
     * Earlier toasts are cleared first, so the text returned comes from the action.
     */
    private fun toast(action: () -> Any) = ShadowToast.reset().also { action() }.let { await { ShadowToast.getTextOfLatestToast() } }

    private fun <T> await(get: () -> T?): T {
        // Up to 300 rounds of advancing the main looper by 100 ms and sleeping 100 ms give worker
        // threads, such as ffmpeg runs, about 30 s before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError()
    }

    @Test
    fun start() {
        val main = Robolectric.setupActivity(MainActivity::class.java)
        // Tile 0 is the watermark tile outside the grid, followed by the four grid cells in
        // adapter order.
        val tiles = listOf<View>(main.findViewById(R.id.ivVideoWater)) + (0..3).map { main.child(R.id.rvTool, it) }
        assertEquals("[视频倒放, 视频裁剪, 视频变速, 时间裁剪]", tiles.drop(1).map { (it as TextView).text }.toString())
        fun pick(tile: View) = SelectorProviders.getInstance().let {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            tile.performClick()
            assertTrue(main.started().component!!.className.endsWith("PictureSelectorSupporterActivity"))
            it.selectorConfig.onResultCallListener
        }
        // Tiles pair with tools by position, so the grid must keep the order upend, clip, speed,
        // time cut.
        for ((tile, tool) in tiles.zip(listOf(RemoveWatermarkActivity::class, RemoveVideoUpendActivity::class,
                RemoveClipRemoveVideoActivity::class, RemoveVariableSpeedVideoActivity::class, RemoveTimeCutActivity::class))) {
            pick(tile).onResult(arrayListOf(LocalMedia().apply { realPath = "/v.mp4" }))
            val next = main.started()
            assertEquals(tool.java.name + "/v.mp4", next.component!!.className + next.getStringExtra("REMOVE_WATER_KEY"))
        }
        pick(tiles[0]).onCancel()
        assertNull(shadowOf(main).nextStartedActivity)
        main.findViewById<View>(R.id.ivVideoDownload).performClick()
        assertEquals(RemoveEeApiActivity::class.java.name, main.started().component!!.className)
    }

    // the decoder answers 2 s of 160x120, shown at 320x240
    private fun open(tool: Class<out Activity>, path: String = video) = Robolectric.buildActivity(tool, Intent().putExtra("REMOVE_WATER_KEY", path)).setup().get().apply {
        val view = findViewById<VideoView>(R.id.vvVideo)
        // An exact 320x240 measure fixes the size that the overlay must match.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        shadowOf(view).setDuration(2000)
        // The player passed in reports 160x120 and answers a size listener at once, so the screen
        // learns the video size as soon as it asks.
        shadowOf(view).onPreparedListener.onPrepared(object : MediaPlayer() {
            override fun getVideoWidth() = 160
            override fun getVideoHeight() = 120
            override fun setOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener) = listener.onVideoSizeChanged(this, 160, 120)
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the path the preview was started with, which must lie under filesDir.
     */
    private fun Activity.runTool() = child(R.id.titleBar).performClick().let { started() }.run {
        assertEquals(RemovePlayVideoPreviewActivity::class.java.name, component!!.className)
        getStringExtra("REMOVE_WATER_KEY")!!.also { assertTrue(it.startsWith(filesDir.path)) }
    }

    @Test
    fun removeWatermark() = open(RemoveWatermarkActivity::class.java).run {
        val overlay = child(R.id.slBrowers)
        assertEquals(320 to 240, overlay.width to overlay.height)
        // Action 0 is a down at 0,0 and action 2 is a move to 200,160, so the marked area covers
        // the box.
        for (at in listOf(0f, 200f)) overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (at > 0) 2 else 0, at, at * 0.8f, 0))
        // The box is brightest at the end, so a mean below 160 there shows that delogo covered it.
        assertTrue(luma(runTool(), "-sseof") < 160)
    }

    @Test
    fun crop() = assertEquals("80,60", probe(open(RemoveClipRemoveVideoActivity::class.java).runTool(), "stream=width,height"))

    @Test
    fun upend() = assertTrue(luma(open(RemoveVideoUpendActivity::class.java).runTool()) > 200)

    @Test
    fun speed() = open(RemoveVariableSpeedVideoActivity::class.java).run {
        (child(R.id.slBrowers) as ViewGroup).getChildAt(2).performClick()
        assertEquals("1.0", probe(runTool(), "format=duration").take(3))
    }

    @Test
    fun timeCutRefusesAnEndBeforeTheStart() = open(RemoveTimeCutActivity::class.java).run {
        // Sets the seek bar, which is child 2 of slBrowers' parent, to each time in turn and taps
        // the start button, then the end button.
        fun mark(vararg at: Int) = at.forEachIndexed { i, ms ->
            ((findViewById<View>(R.id.slBrowers).parent as ViewGroup).getChildAt(2) as SeekBar).progress = ms
            (child(R.id.slBrowers) as ViewGroup).getChildAt(i).performClick()
        }
        mark(1500, 500)
        assertEquals("终点须在起点之后", toast { child(R.id.titleBar).performClick() })
        mark(500, 1500)
        assertEquals("1.0", probe(runTool(), "format=duration").take(3))
    }

    @Test
    fun missingVideoShowsTheTipAndCloses() = open(RemoveWatermarkActivity::class.java, "/missing.mp4").run {
        val screen = Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888))
        await { window.decorView.draw(screen).takeIf { isFinishing } }
    }

    private fun preview(intent: Intent = Intent().putExtra("REMOVE_WATER_KEY", video)): RemovePlayVideoPreviewActivity {
        // Supplies an external storage directory to save into and a 2 s duration for whatever the
        // shadow player opens.
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        return Robolectric.buildActivity(RemovePlayVideoPreviewActivity::class.java, intent).setup().get()
    }

    private fun RemovePlayVideoPreviewActivity.saved(extension: String) =
        assertArrayEquals(File(video).readBytes(), File(savePath.also { assertTrue(it.endsWith(extension)) }).readBytes())

    private fun RemovePlayVideoPreviewActivity.save(mode: Int = AppOpsManager.MODE_ALLOWED) = toast {
        shadowOf(getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, applicationInfo.uid, packageName, mode)
        findViewById<View>(R.id.tvSave).performClick()
    }

    @Test
    fun previewPlaysAndBackLeavesTheLockThenTheScreen() = preview().run {
        assertTrue(findViewById<xyz.doikki.videoplayer.player.VideoView>(R.id.jzvd).isPlaying)
        val lock = findViewById<View>(R.id.lock)
        val back = findViewById<View>(R.id.back)
        lock.performClick()
        // While locked, back only shows the lock tip; once unlocked, back finishes the screen.
        assertEquals(getString(R.string.dkplayer_lock_tip), toast { back.performClick() })
        lock.performClick()
        back.performClick()
        assertTrue(isFinishing)
    }

    @Test
    fun saveCopiesTheVideoOrSaysWhyNot() {
        assertEquals("保存需要文件访问权限", preview().save(AppOpsManager.MODE_IGNORED))
        // Without all-files access, no file is written under external storage.
        assertTrue(Environment.getExternalStorageDirectory().walk().none { it.isFile })
        preview().run {
            save().let { assertEquals("已保存到 $savePath", it) }
            saved(".mov")
        }
    }

    @Test
    fun shareLinkOpensItsVideoWhichSaves() = Robolectric.setupActivity(RemoveEeApiActivity::class.java).run {
        start(Uri.parse(getString(R.string.parse_api)).port)
        fun parse(page: String) = findViewById<EditText>(R.id.etUrl).setText(page).also { findViewById<View>(R.id.btnParse).performClick() }
        fun page(html: String) = File.createTempFile("page", ".html").apply { writeText(html) }.toURI().toString()
        val link = File(video).toURI().toString()
        assertEquals("请输入分享链接", toast { parse(" ") })
        assertEquals("未解析到视频", toast { parse(page("none")) })
        // A page with a video tag yields that video's file URI, which opens with type 1 and saves
        // with an .mp4 extension.
        parse(page("<video src=\"$link\">"))
        val opened = started()
        assertEquals("$link 1", opened.getStringExtra("REMOVE_WATER_KEY") + " " + opened.getIntExtra("REMOVE_TYPE_KEY", 0))
        preview(opened).run {
            save()
            saved(".mp4")
        }
    }
}
