/*
 * Handles the result of a permission request on the personal editor screen. Once all requested
 * permissions are granted, it opens the system image picker through the given launcher, and the
 * result comes back to that launcher.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher

import com.zaldaren.cpa.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PersonalEditorPermissionCallback(
        private val launcher: ActivityResultLauncher<Intent>,
        private val activity: PersonalEditorActivity,
) : OnPermissionCallback {

    override fun onDenied(
            permissions: MutableList<String>,
            all: Boolean,
    ) {
        // If all is true, the user is sent to the permission settings screen. Otherwise only a
        // toast asks them to enable the permission.
        if (all) {
            XXPermissions.startPermissionActivity(activity.mContext, permissions)
        } else {
            activity.showToast(R.string.openpermission)
        }
    }

    override fun onGranted(
            permissions: MutableList<String>,
            all: Boolean,
    ) {
        if (!all) return
        val intent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        launcher.launch(intent)
    }
}
