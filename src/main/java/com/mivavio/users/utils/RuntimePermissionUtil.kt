package com.mivavio.users.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Utility methods to deal with runtime permissions
 */
object RuntimePermissionUtil {
    /**
     * External storage check; tests the write permission, always granted below API 23
     *
     * @param context - the context for which we need to check the storage permission
     */
    fun checkWriteExternalStoragePermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun requestRuntimePermission(
        fragment: Fragment,
        permissionList: List<String>,
        requestCode: Int,
    ) {
        // The result goes to this fragment's onRequestPermissionsResult with the same requestCode.
        fragment.requestPermissions(permissionList.toTypedArray(), requestCode)
    }

    /**
     * Storage permission request code
     */
    const val WRITE_STORAGE_REQUEST_CODE = 1
}
