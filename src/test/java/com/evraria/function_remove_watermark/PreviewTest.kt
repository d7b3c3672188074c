package com.evraria.function_remove_watermark

import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.EditText
import com.evraria.function_remove_watermark.ui.activity.RemoveEeApiActivity
import com.evraria.function_remove_watermark.ui.activity.RemovePlayVideoPreviewActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import parseapi.ParseApiServer
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private val bytes = ByteArray(1000) { it.toByte() }
    private val file = File.createTempFile("video", ".mov").apply { writeBytes(bytes) }

    /** Opens the preview on a device with shared storage, whose decoder answers a 2 s video. */
    private fun preview(intent: Intent): RemovePlayVideoPreviewActivity {
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        return Robolectric.buildActivity(RemovePlayVideoPreviewActivity::class.java, intent).setup().get()
    }

    private fun toast(text: String) = await { ShadowToast.getTextOfLatestToast().takeIf { it == text } }

    /** Presses save with the all-files access setting in [mode]. */
    private fun save(activity: RemovePlayVideoPreviewActivity, mode: Int) {
        shadowOf(activity.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, mode)
        activity.findViewById<android.view.View>(R.id.tvSave).performClick()
    }

    /** Saves with all-files access allowed; returns the saved bytes. */
    private fun save(activity: RemovePlayVideoPreviewActivity): ByteArray {
        save(activity, AppOpsManager.MODE_ALLOWED)
        toast("已保存到 " + activity.sSavePath)
        return File(activity.sSavePath).readBytes()
    }

    @Test
    fun previewPlaysAndBackLeavesLockThenFullscreenThenScreen() {
        val activity = preview(Intent().putExtra("REMOVE_WATER_KEY", file.path))
        val player = activity.findViewById<VideoView>(R.id.jzvd)
        assertEquals(file.path, ReflectionHelpers.getField(player, "mUrl"))
        val back = activity.findViewById<android.view.View>(R.id.back)
        activity.findViewById<android.view.View>(R.id.lock).performClick()
        back.performClick()
        assertEquals(activity.getString(R.string.dkplayer_lock_tip), ShadowToast.getTextOfLatestToast())
        activity.findViewById<android.view.View>(R.id.lock).performClick()
        player.startFullScreen()
        back.performClick()
        assertFalse(player.isFullScreen || activity.isFinishing)
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveCopiesTheVideo() {
        val activity = preview(Intent().putExtra("REMOVE_WATER_KEY", file.path))
        assertArrayEquals(bytes, save(activity))
        assertTrue(activity.sSavePath.endsWith(".mov"))
    }

    @Test
    fun saveRefusedWritesNothing() {
        val activity = preview(Intent().putExtra("REMOVE_WATER_KEY", file.path))
        save(activity, AppOpsManager.MODE_IGNORED)
        toast("保存需要文件访问权限")
        assertTrue(Environment.getExternalStorageDirectory().walk().none { it.isFile })
    }

    @Test
    fun shareLinkOpensAndSavesItsVideo() {
        val pages = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        pages.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(if (it.requestURI.path == "/page") "<video src=\"/v.mp4\">".toByteArray() else bytes) } }
        pages.start()
        val site = "http://127.0.0.1:${pages.address.port}"
        val activity = Robolectric.setupActivity(RemoveEeApiActivity::class.java)
        val parser = ParseApiServer.start(Uri.parse(activity.getString(R.string.parse_api)).port)
        val link = activity.findViewById<EditText>(R.id.etUrl)
        fun parse(text: String) = link.setText(text).also { activity.findViewById<android.view.View>(R.id.btnParse).performClick() }
        parse(" ")
        assertEquals("请输入分享链接", ShadowToast.getTextOfLatestToast())
        parse("$site/none")
        toast("未解析到视频")
        parse("$site/page")
        val opened = await { shadowOf(activity).nextStartedActivity }
        assertEquals("$site/v.mp4", opened.getStringExtra("REMOVE_WATER_KEY"))
        val video = preview(opened)
        assertArrayEquals(bytes, save(video))
        assertTrue(video.sSavePath.endsWith(".mp4"))
        parser.stop(0)
        pages.stop(0)
    }
}
