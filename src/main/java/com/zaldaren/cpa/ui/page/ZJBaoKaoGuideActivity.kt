/*
 * Shows one of two tall guide images depending on the "mode" string extra. Mode "1" titles the
 * page 报考指南, hides llZjTop and loads zj_bk_ks_lc. Any other value titles it 考试流程, shows llZjTop
 * and loads zj_bk_ks_time. initView relies on layoutView having already stored mode; if it has
 * not, mode is still "" and the second branch is taken.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import app.listener.MultiActionClickListener
import analysis.ui.ClickDispatcher
import app.ui.click.IndexedClickListener
import databinding.ActivityZjBaokaoGuideBinding as LoginViewModel
import app.data.WeChatHelper
import app.data.clearToolbarRight
import app.data.dpToPixels
import app.data.setBackClickListener
import app.data.setToolbarTitle
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity

class ZJBaoKaoGuideActivity : BaseActivity() {
    /**
     * Starts as "" and becomes null if the extra is absent; both fail the == "1" check and lead to
     * the exam-process layout.
     */
    private var mode: String?= ""
    private val mPresenter by lazy {
        WeChatHelper(this)
    }
    /**
     * Inflated lazily on first access, so the root returned by layoutView and every later view
     * lookup share one binding.
     */
    val viewBinding: LoginViewModel by lazy {
        LoginViewModel.inflate(layoutInflater)
    }
    override fun initData() {
        // tvStartDoit keeps the visibility set in the layout until checkVersion invokes this
        // lambda.
        checkVersion {
            viewBinding.tvStartDoit.isVisible = true
        }

    }

    override fun initLister() {
        viewBinding.tvStartDoit.setOnClickListener(IndexedClickListener(this, 25))
        viewBinding.textViewExamTime.setOnClickListener(ClickDispatcher(this, 26))
        viewBinding.textViewExamType.setOnClickListener(MultiActionClickListener(this, 0))
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.zjbkToolbar.root.setBackgroundColor(getColor(R.color.transparent))
        val toolbar = viewBinding.zjbkToolbar.toolbar
        toolbar.setBackClickListener {
            onBackPressed()
        }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle(if (mode == "1") "报考指南" else "考试流程")

        if (mode == "1") {
            viewBinding.llZjTop.isVisible = false
            // The override asks Glide for a width of 375 dp converted to pixels and passes
            // SIZE_ORIGINAL for the height.
            Glide
                .with(this)
                .load(R.drawable.zj_bk_ks_lc)
                .override(dpToPixels(375), SIZE_ORIGINAL)
                .into(viewBinding.ivSoure)
        } else {
            viewBinding.llZjTop.isVisible = true
            Glide
                .with(this)
                .load(R.drawable.zj_bk_ks_time)
                .override(dpToPixels(375), SIZE_ORIGINAL)
                .into(viewBinding.ivSoure)
        }
    }

    override fun layoutView(): View {
        mode = intent.getStringExtra("mode")
        return viewBinding.root
    }
}
