/*
 * On grant, has the preview activity create its save path, copies its video there on a worker
 * thread and toasts the outcome on the UI thread; on denial it only toasts.
 */
package com.evraria.function_remove_watermark.ui.activity

import com.evraria.function_remove_watermark.R
import com.evraria.module_permission.PermissionCallback
import java.io.File
import java.net.URL

class InitViewPermissionCallback(private val activity: RemovePlayVideoPreviewActivity) : PermissionCallback {
    override fun onGranted() {
        activity.createSavePath()
        val source = activity.videoPath
        val target = activity.savePath
        Thread {
            val saved = runCatching {
                (if (File(source).isFile) File(source).inputStream() else URL(source).openStream()).use { input ->
                    File(target).outputStream().use { input.copyTo(it) }
                }
            }.isSuccess
            activity.runOnUiThread { activity.toastShort(if (saved) R.string.save_done else R.string.save_fail, target) }
        }.start()
    }

    override fun onDenied() = activity.toastShort(R.string.save_need_permission)
}
