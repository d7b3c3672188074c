/*
 * Finds the activity's VideoView, adds a seek bar to the VideoView's grandparent and starts
 * playback when the path is non-null. Once reset, the bar samples the playback position every 200
 * ms and seeks the video when the user drags it. Call reset only after the video is prepared,
 * since it reads the duration for the bar's maximum.
 */
package com.evraria.function_remove_watermark.utils

import android.app.Activity
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.VideoView
import com.evraria.function_remove_watermark.R

class VideoViewTool {
    lateinit var videoView: VideoView
    lateinit var videoSeekBar: VideoSeekBar

    fun init(activity: Activity, path: String?) {
        videoView = activity.findViewById(R.id.vvVideo)
        videoSeekBar = VideoSeekBar(activity)
        (videoView.parent.parent as ViewGroup).addView(videoSeekBar)
        videoView.setVideoPath(path ?: return)
        videoView.start()
    }

    fun videoResume() = videoView.start()

    fun videoPause() = videoView.pause()

    inner class VideoSeekBar(activity: Activity) : SeekBar(activity), SeekBar.OnSeekBarChangeListener, Runnable {
        init {
            setOnSeekBarChangeListener(this)
        }

        fun reset() {
            max = videoView.duration
            // Removing any pending poll first keeps repeated resets from running two loops.
            removeCallbacks(this)
            run()
        }

        override fun run() {
            progress = videoView.currentPosition
            postDelayed(this, 200)
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) videoView.seekTo(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
