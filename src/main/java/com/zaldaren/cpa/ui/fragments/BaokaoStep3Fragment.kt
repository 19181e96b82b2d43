/*
 * Shows one guide image at 375dp wide and its original height, and sends taps on the background
 * view to a ClickDispatcher built from this fragment and the value 4.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analysis.ui.ClickDispatcher2 as ClickDispatcher
import app.data.dpToPixels
import app.ui.binding.BaokaoStep3Binding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseFragment

class BaokaoStep3Fragment : BaseFragment() {

  /**
   * This binding is created once, on first access, with the fragment's own layoutInflater. The
   * inflater passed to onCreateView is not used, and every later call returns the same root view.
   */
  val viewBinding: BaokaoStep3Binding by lazy {
    BaokaoStep3Binding.inflate(layoutInflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return viewBinding.root
  }

  override fun initData() {
  }

  override fun initLister() {
    viewBinding.vBg.setOnClickListener(ClickDispatcher(this, 4))

  }

  override fun initView(rootView: View) {
    // The width is 375dp converted to pixels. Target.SIZE_ORIGINAL keeps the source image's
    // height.
    Glide.with(this)
      .load(R.drawable.icon_gudie_baoming3)
      .override(dpToPixels(375), Target.SIZE_ORIGINAL)
      .into(viewBinding.ivAn)
  }

  override fun layoutId(): Int = R.layout.fragment_baokao_step3

}
