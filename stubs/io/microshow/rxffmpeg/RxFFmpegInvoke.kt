/*
 * RxFFmpeg itself runs ffmpeg in-process from its bundled native libraries; here a child process
 * is spawned instead, and progress is parsed from its stderr.
 */
package io.microshow.rxffmpeg

import java.time.LocalTime
import java.util.Scanner

/** Stand-in for the RxFFmpeg library (not served): runs the command with this machine's ffmpeg. */
class RxFFmpegInvoke {
    private var process: Process? = null

    fun runCommand(command: Array<String>, listener: IFFmpegListener) = try {
        val running = ProcessBuilder(*command).start().also { process = it }
        running.outputStream.close()
        val output = Scanner(running.errorStream).useDelimiter("[\r\n]+")
        var duration = 0L
        var last = ""
        while (output.hasNext()) {
            last = output.next()
            val time = Regex("(Duration: |time=)(\\d+:\\d+:[\\d.]+)").find(last) ?: continue
            val at = LocalTime.parse(time.groupValues[2]).toNanoOfDay()
            if (duration == 0L) duration = at else listener.onProgress((at * 100 / duration).toInt().coerceAtMost(100))
        }
        if (running.waitFor() == 0) listener.onFinish() else listener.onError(last)
    } catch (e: Exception) {
        listener.onError(e.toString())
    }

    fun exit() = process?.destroy()

    interface IFFmpegListener {
        fun onProgress(progress: Int)
        fun onFinish()
        fun onError(message: String)
    }

    companion object {
        @JvmStatic
        val instance = RxFFmpegInvoke()
    }
}
