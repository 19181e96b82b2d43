/*
 * Shows the details of one course item passed in through the launching Intent. initView sets up
 * the toolbar and reads the "clickBean" extra. initData loads the item's two images with Glide and
 * fills two text views. initLister attaches a click listener to tvInfo. initData reads the
 * lateinit clickBean, so it must run after initView has assigned it, or the access throws.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ActivityClickListener
import android.os.Bundle
import android.view.View
import app.data.WeChatHelper
import app.data.clearToolbarRight
import app.data.dpToPixels
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.GoodClassInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.CurriculumClassBean

class GoodClassInfoActivity : BaseActivity() {
    private val viewBinding by lazy {
        GoodClassInfoBinding.inflate(layoutInflater)
    }
    private lateinit var clickBean: CurriculumClassBean

    val presenter by lazy { WeChatHelper(this) }

    override fun layoutView(): View = viewBinding.root

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = viewBinding.gToolbar.toolbar
        toolbar.setBackClickListener { onBackPressed() }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("审计科目介绍")

        // The !! makes the screen fail with a NullPointerException when the extra is missing, so
        // callers must always supply it.
        clickBean = intent.getParcelableExtra("clickBean")!!

    }

    override fun initData() {
        // tvInfo becomes visible only if checkVersion runs this block; otherwise it keeps its
        // layout visibility.
        checkVersion { viewBinding.tvInfo.visibility = View.VISIBLE }

        // Width is fixed at 375dp converted to pixels, and SIZE_ORIGINAL keeps the source height,
        // so tall images are not cropped to a preset box.
        Glide.with(this).load(clickBean.videoCover).override(dpToPixels(375), SIZE_ORIGINAL).into(viewBinding.videoCover)
        Glide.with(this).load(clickBean.img).override(dpToPixels(375), SIZE_ORIGINAL).into(viewBinding.ivImg)
        viewBinding.tvText1.text = clickBean.text1
        viewBinding.tvText2.text = clickBean.text2
    }

    override fun initLister() {
        viewBinding.tvInfo.setOnClickListener(ActivityClickListener(this, 16))
    }
}
