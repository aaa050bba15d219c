package com.obreren.common.tools

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.PermissionUtils

object PermissionsTools {
    val videoRecordPermission = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * Runs onGranted once all permissions are granted, asking the user for those that are not.
     */
    fun getPermissions(context: Context, permissions: List<String>, onGranted: () -> Unit) {
        PermissionUtils.permission(*permissions.toTypedArray())
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = onGranted()

                override fun onDenied() = Unit
            })
            .request()
    }
}
