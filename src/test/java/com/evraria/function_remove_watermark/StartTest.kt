package com.evraria.function_remove_watermark

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evraria.function_remove_watermark.ui.activity.*
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun entryScreenOpensEachToolOnAPickedVideo() {
        val main = Robolectric.setupActivity(MainActivity::class.java)
        val tools = main.findViewById<RecyclerView>(R.id.rvTool)
        assertEquals(listOf("视频倒放", "视频裁剪", "视频变速", "时间裁剪"), (0..3).map { (tools.getChildAt(it) as TextView).text })
        val started = shadowOf(main)
        fun pick(tile: View) = SelectorProviders.getInstance().let {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            tile.performClick()
            assertEquals(PictureSelectorSupporterActivity::class.java.name, started.nextStartedActivity.component!!.className)
            it.selectorConfig.onResultCallListener
        }
        val tiles = listOf(main.findViewById<View>(R.id.ivVideoWater)) + (0..3).map { tools.getChildAt(it) }
        val opened = listOf(RemoveWatermarkActivity::class, RemoveVideoUpendActivity::class, RemoveClipRemoveVideoActivity::class,
            RemoveVariableSpeedVideoActivity::class, RemoveTimeCutActivity::class)
        for ((tile, tool) in tiles.zip(opened)) {
            pick(tile).onResult(arrayListOf(LocalMedia().apply { realPath = "/v.mp4" }))
            val next = started.nextStartedActivity
            assertEquals(tool.java.name, next.component!!.className)
            assertEquals("/v.mp4", next.getStringExtra("REMOVE_WATER_KEY"))
        }
        pick(tiles[0]).onCancel()
        assertNull(started.nextStartedActivity)
        main.findViewById<View>(R.id.ivVideoDownload).performClick()
        assertEquals(RemoveEeApiActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
