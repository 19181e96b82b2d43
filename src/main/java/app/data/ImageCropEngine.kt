package app.data

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig
import com.ypx.imagepicker.presenter.IPickerPresenter

/**
 * The YImagePicker presenter of the note, question and crop screens: pictures are shown with
 * Glide, and picked pictures go straight to the caller's listener.
 */
class ImageCropEngine : IPickerPresenter {

    override fun displayImage(view: View, item: ImageItem, size: Int, isThumbnail: Boolean) {
        val request = Glide.with(view).load(item.path)
        (if (size > 0) request.override(size) else request).into(view as ImageView)
    }

    /**
     * Returning false lets the picker complete and hand selectedList to the caller's listener.
     */
    override fun interceptPickerCompleteClick(
        activity: Activity,
        selectedList: ArrayList<ImageItem>,
        selectConfig: BaseSelectConfig
    ): Boolean = false
}
