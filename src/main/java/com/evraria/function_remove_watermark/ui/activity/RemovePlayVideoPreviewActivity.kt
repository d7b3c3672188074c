/*
 * Plays one video as a preview with a customised StandardVideoController and offers a save button
 * that first asks for the all-files storage permission. initView builds the controller's
 * components and attaches the controller to binding.jzvd. Only then does it start playback of
 * videoPath. The lifecycle callbacks pause, resume and release that same player. createSavePath
 * writes the output file path into savePath, which stays unset until it runs, and start() opens
 * the screen with the path and type as intent extras.
 */
package com.evraria.function_remove_watermark.ui.activity

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRenovePreviewPlayVideoBinding
import com.evraria.module_permission.requestPermission
import com.evraria.module_video.view.NewVideoTitleView
import java.io.File
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.util.PlayerUtils

class RemovePlayVideoPreviewActivity :
    BaseRemoveVideoActivity<ActivityRenovePreviewPlayVideoBinding, View>() {

    /**
     * Created on first access, which happens in initView; the back-button handler later reads
     * isLocked from this same instance.
     */
    private val mController by lazy {
        StandardVideoController(this)
    }

    override fun initView() {
        super.initView()
        mController.addControlComponent(CompleteView(this))
        mController.addControlComponent(ErrorView(this))
        mController.addControlComponent(PrepareView(this))
        val titleView = NewVideoTitleView(this)
        titleView.run {
            // The back button checks its cases in priority order: while the controller is locked
            // it only shows a hint; in fullscreen it clears the orientation request and leaves
            // fullscreen but keeps the activity open; otherwise it closes the activity.
            findViewById<View>(R.id.back).setOnClickListener {
                if (mController.isLocked) {
                    toastShort(R.string.dkplayer_lock_tip)
                    return@setOnClickListener
                }
                if (binding.jzvd.isFullScreen) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    binding.jzvd.stopFullScreen()
                } else {
                    finish()
                }
            }
        }
        mController.addControlComponent(titleView)
        // Moves the total-time label 16dp in from the right edge; the cast requires that label's
        // layout params to be LinearLayout.LayoutParams.
        val videoControlView = VodControlView(this)
        (videoControlView.findViewById<View>(R.id.total_time)
            .layoutParams as LinearLayout.LayoutParams).rightMargin =
            PlayerUtils.dp2px(this, 16f)
        mController.addControlComponent(videoControlView)
        mController.addControlComponent(GestureView(this))
        // The controller is attached before setAsJzvdConfig sets the URL and starts playback.
        binding.jzvd.setVideoController(mController)
        setAsJzvdConfig()
        // Saving begins with a request for MANAGE_EXTERNAL_STORAGE; what follows is left to
        // InitViewPermissionCallback.
        binding.tvSave.setOnClickListener {
            requestPermission(
                this,
                mutableListOf(permission.MANAGE_EXTERNAL_STORAGE),
                InitViewPermissionCallback(this)
            )
        }
    }

    /**
     * Set only by createSavePath; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var savePath: String

   /**
    * Uses a public external directory named after the app, creating it if needed. The extension
    * copies the one on videoPath when videoType is 0 and is .mp4 for any other type, and the file
    * name is the current time in milliseconds. For example, type 0 with a videoPath ending in
    * clip.mov gives <dir>/<millis>.mov, while type 2 gives <dir>/<millis>.mp4.
    */
   fun createSavePath() {
        val path = Environment.getExternalStoragePublicDirectory(
            AppUtils.getAppName()
        )
        val isCreate = FileUtils.createOrExistsDir(path)
        LogUtils.d(path.absolutePath)
        // Falls back to the public Movies directory when the app folder can't be created
        val outputDir = if (!isCreate) {
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES
            )
        } else {
            path
        }
        val extension =
            if (videoType == 0) ".${FileUtils.getFileExtension(videoPath)}" else ".mp4"
        savePath = outputDir.absolutePath + File.separator + System.currentTimeMillis() + extension
    }

    /**
     * Called once from initView, after the controller has been attached.
     */
    private fun setAsJzvdConfig() {
        binding.jzvd.setUrl(videoPath)
        binding.jzvd.start()
    }

    override fun onPause() {
        super.onPause()
        binding.jzvd.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.jzvd.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.jzvd.release()
    }

    override fun onBackPressed() {
        // When the player reports that it handled the back press itself, the activity is not
        // closed.
        if (!binding.jzvd.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun createZoomView(): View? = null

    override fun createViewBinding(): ActivityRenovePreviewPlayVideoBinding {
        return ActivityRenovePreviewPlayVideoBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, path: String, type: Int = 0) {
            context.startActivity(
                Intent(context, RemovePlayVideoPreviewActivity::class.java)
                    .putExtra("REMOVE_WATER_KEY", path)
                    .putExtra("REMOVE_TYPE_KEY", type)
            )
        }
    }
}
