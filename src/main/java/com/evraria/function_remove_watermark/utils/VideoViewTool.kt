package com.evraria.function_remove_watermark.utils

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.VideoView
import com.evraria.function_remove_watermark.R

/** Plays a video in the layout's vvVideo, with a seek bar under it that follows playback and seeks. */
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

    fun videoPuase() = videoView.pause()

    inner class VideoSeekBar(context: Context) : SeekBar(context), SeekBar.OnSeekBarChangeListener, Runnable {
        init {
            setOnSeekBarChangeListener(this)
        }

        /** Starts over at the beginning of the prepared video. */
        fun reset() {
            max = videoView.duration
            videoView.seekTo(0)
            removeCallbacks(this)
            run()
        }

        override fun run() {
            progress = videoView.currentPosition
            postDelayed(this, 200)
        }

        override fun onDetachedFromWindow() {
            removeCallbacks(this)
            super.onDetachedFromWindow()
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) videoView.seekTo(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
