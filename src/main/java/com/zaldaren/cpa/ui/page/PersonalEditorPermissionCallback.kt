package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher

import com.zaldaren.cpa.R
import g8.e_2
import g8.t_2

class PersonalEditorPermissionCallback(
        private val launcher: ActivityResultLauncher<Intent>,
        private val activity: PersonalEditorActivity,
) : e_2 {

    /**
     * When all permissions are denied for good, the permission settings are opened; otherwise a
     * toast asks the user to grant them.
     */
    override fun b(
            permissions: ArrayList<String?>,
            all: Boolean,
    ) {
        if (all) {
            t_2.c(activity.mContext, permissions)
        } else {
            activity.showToast(R.string.openpermission)
        }
    }

    override fun a(
            permissions: ArrayList<String?>,
            all: Boolean,
    ) {
        // The gallery picker only opens once every requested permission is granted.
        if (!all) return
        val intent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        launcher.launch(intent)
    }
}
