/*
 * Shows a scrollable page with two images. Taps on them go to IndexedClickListener with code 3 and
 * ClickDispatcher with code 4. showImagePreview opens an ImageViewerPopupView for one source view,
 * with a white placeholder, a black background and no save button. Images are loaded by
 * ImageViewerCallback(0), and long presses go to AppUtils(7).
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import app.ui.binding.ScrollImagesBinding
import app.ui.click.IndexedClickListener
import analysis.ui.ClickDispatcher
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseFragment
import com.lxj.xpopup.core.ImageViewerPopupView
import app.listener.AppUtils
import com.lxj.xpopup.core.PopupInfo
import androidx.viewbinding.ViewBindings
import viewer.ImageViewerCallback

class BaokaoStep1Fragment : BaseFragment() {

    /**
     * Inflated once per fragment instance. If either image ID is missing it throws
     * NullPointerException naming the resource.
     */
    val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.fragment_baokao_step1, null, false)
        val imageFirst = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_name_a)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_name_a))
        val imageSecond = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_name_b)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_name_b))
        ScrollImagesBinding(view as NestedScrollView, imageFirst, imageSecond)
    }

    val binding
        get() = bindingLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView(rootView: View) {
    }

    override fun layoutId() = R.layout.fragment_baokao_step1


    override fun initLister() {
        // Each image gets a different listener class, one with code 3 and one with code 4.
        binding.imageFirst.setOnClickListener(IndexedClickListener(this, 3))
        binding.imageSecond.setOnClickListener(ClickDispatcher(this, 4))
    }

    // Shows the given image source in a full-screen image viewer popup
    fun showImagePreview(position: Int, sharedElement: ImageView) {
        val context = requireContext()
        val options = PopupInfo()
        // View mode is turned on in the PopupInfo, which is attached to the popup just before
        // show.
        options.isViewMode = true
        val color = requireContext().getColor(R.color.white)
        val imageLoader = ImageViewerCallback(0)
        val listener = AppUtils(7)
        val popupView = ImageViewerPopupView(context)
        // sharedElement is the view the viewer opens from. The Int goes in as the image object
        // handed to the loader.
        popupView.setSingleSrcView(sharedElement, position)
        popupView.isInfinite(true)
        popupView.setPlaceholderColor(color)
        // -1 is the colour int 0xFFFFFFFF, opaque white, the same as the placeholder fill.
        popupView.setPlaceholderStrokeColor(-1)
        popupView.setPlaceholderRadius(0)
        popupView.isShowSaveButton(false)
        // -16777216 is 0xFF000000, an opaque black background.
        popupView.setBgColor(-16777216)
        popupView.setXPopupImageLoader(imageLoader)
        popupView.setLongPressListener(listener)
        // The popup is built directly rather than through a builder, so its PopupInfo is attached
        // by hand before show().
        popupView.popupInfo = options
        popupView.show()
    }

    override fun initData() {
        // No data initialization needed for this layout
    }
}
