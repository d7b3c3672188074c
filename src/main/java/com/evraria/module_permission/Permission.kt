/*
 * Requests the listed permissions through PermissionX and calls onGranted only when all are
 * granted; otherwise it calls onDenied, even when only some were refused.
 */
package com.evraria.module_permission

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

interface PermissionCallback {
    fun onGranted()
    fun onDenied()
}

fun requestPermission(activity: FragmentActivity, permissions: List<String>, callback: PermissionCallback) {
    PermissionX.init(activity).permissions(permissions).request { allGranted, _, _ ->
        if (allGranted) callback.onGranted() else callback.onDenied()
    }
}
