/*
 * Connects a runtime permission request to the image picker on the ask-question page. If every
 * requested permission is granted, it opens a multi-select gallery limited to the page's free
 * image slots. If a permission is denied, it either sends the user to the permission settings
 * screen or shows a toast.
 */
package app.listener

import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import com.hjq.permissions.XXPermissions as PermissionHelper
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.AskQuestionActivity
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.MimeType

class AskQuestionPermissionCallback(
    private val activity: AskQuestionActivity
) : PermissionCallback {

    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        if (all){
            // The cap is the number of free slots: maxImageCount 9 with 3 already selected allows
            // 6 more. GIFs are filtered out, and the images already chosen are passed to
            // setShieldList.
            ImagePicker.withMulti(activity.imageLoader)
                .setMaxCount(activity.maxImageCount - activity.selectedImages.size)
                .setColumnCount(4)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)
                .showCamera(false)
                .setPreview(true)
                .setPreviewVideo(false)
                .setVideoSinglePick(true)
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)
                .setOriginal(true)
                .setDefaultOriginal(false)
                .setShieldList(activity.selectedImages)
                .pick(
                    activity,
                    AskQuestionImageListener(activity)
                )
        }
    }

    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        if (never) {
            PermissionHelper.startPermissionActivity(activity.mContext, permissions)
        } else {
            activity.showToast(R.string.openpermission)
        }
    }
}
