/*
 * Shows a registration-guide page built from a lazily inflated view binding, whose root is handed
 * to the base class through layoutView. initView sets up the toolbar with a back press, a cleared
 * right side and a title, then fills tvDykz with HTML-styled text. initLister attaches click
 * listeners to tvStartDoit, ivNameA and ivNameB, each built from this activity and a fixed integer
 * code. showImagePreview opens a full-screen image viewer popup anchored on ivNameA at the given
 * index.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import android.os.Bundle
import android.text.Html
import android.view.View
import app.data.WeChatHelper
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.dialog.DispatchClickListener
import app.listener.AppUtils
import app.ui.binding.NameGuideBinding
import viewer.ImageViewerCallback
import com.lxj.xpopup.core.PopupInfo
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.lxj.xpopup.core.ImageViewerPopupView

class NameGuideActivity : BaseActivity() {
    val presenter: WeChatHelper by lazy { WeChatHelper(this) }

    override fun initLister() {
        viewBinding.apply {
            tvStartDoit.setOnClickListener(ClickDispatcher(this@NameGuideActivity, 17))
            ivNameA.setOnClickListener(DispatchClickListener(this@NameGuideActivity, 21))
            ivNameB.setOnClickListener(ClickDispatcher2(this@NameGuideActivity, 23))
        }
    }

    /**
     * Inflated with no parent and attachToRoot false, so the root stays detached until layoutView
     * returns it. Whichever of initView, initLister or layoutView runs first creates the binding,
     * and all later reads share that one instance.
     */
    val viewBinding: NameGuideBinding by lazy {
        NameGuideBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_name_guide,
                null,
                false
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = viewBinding.nameToolbar.toolbar
        toolbar.setBackClickListener { onBackPressed() }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("报考指南")
        viewBinding.tvDykz.text =
            Html.fromHtml(
                "打印准考证<font color='#FF717B'>（打印准考证有时间限制，请注意打印时间）。</fon>"
            )
    }

    override fun layoutView(): View {
        return viewBinding.root
    }

    // 显示图片预览
    fun showImagePreview(index: Int) {
        val context = mContext
        val popupInfo = PopupInfo()
        // Each call constructs a new viewer, and this flag has the popup torn down on dismiss
        // instead of kept for reuse.
        popupInfo.isDestroyOnDismiss = true
        val srcView = viewBinding.ivNameA
        val color = mContext.getColor(R.color.white)
        val imageLoader = ImageViewerCallback(0)
        val longPressListener = AppUtils(3)
        // The popup is configured field by field and then shown last by show(), so every setting is
        // in place before display.
        val popupView = ImageViewerPopupView(context)
        popupView.setSingleSrcView(srcView, index)
        popupView.isInfinite(true)
        popupView.setPlaceholderColor(color)
        popupView.setPlaceholderStrokeColor(-1)
        popupView.setPlaceholderRadius(0)
        popupView.isShowSaveButton(false)
        popupView.setBgColor(-16777216)
        popupView.setXPopupImageLoader(imageLoader)
        popupView.setLongPressListener(longPressListener)
        popupView.popupInfo = popupInfo
        popupView.show()
    }
}
