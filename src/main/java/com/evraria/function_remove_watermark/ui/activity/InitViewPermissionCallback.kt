package com.evraria.function_remove_watermark.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.evraria.function_remove_watermark.R
import com.evraria.module_permission.PermissionCallback
import java.io.File
import java.io.IOException
import java.net.URL

/** Saves the previewed video once storage access is granted: a copy of a file, a download of a link. */
class InitViewPermissionCallback(private val activity: RemovePlayVideoPreviewActivity) : PermissionCallback {
    override fun onGranted() {
        activity.creationFile()
        val source = activity.videoPath
        val target = activity.sSavePath
        Thread {
            val saved = try {
                val input = if (FileUtils.isFileExists(source)) File(source).inputStream() else URL(source).openStream()
                input.use { File(target).outputStream().use { out -> it.copyTo(out) } }
                true
            } catch (e: IOException) {
                false
            }
            activity.runOnUiThread {
                if (saved) activity.toastShort(R.string.save_done, target) else activity.toastShort(R.string.save_fail)
            }
        }.start()
    }

    override fun onDenied() = activity.toastShort(R.string.save_need_permission)
}
