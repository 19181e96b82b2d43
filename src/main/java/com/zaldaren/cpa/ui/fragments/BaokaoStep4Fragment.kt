/*
 * Shows a single static guide image in a full-width view and sets no listeners. This is the step-3
 * screen's layout without the click handling.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.dpToPixels
import app.ui.binding.BaokaoStep4Binding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseFragment

class BaokaoStep4Fragment : BaseFragment() {

  /**
   * Built lazily and kept for the fragment's lifetime, so a re-created view reuses the same root.
   */
  val viewBinding: BaokaoStep4Binding by lazy {
    BaokaoStep4Binding.inflate(layoutInflater)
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

  }

  override fun initView(rootView: View) {
    // The image is decoded at 375dp wide and its original height, the same sizing the step-3
    // screen uses.
    Glide.with(this)
      .load(R.drawable.icon_gudie_baoming4)
      .override(dpToPixels(375), Target.SIZE_ORIGINAL)
      .into(viewBinding.ivAn)
  }

  override fun layoutId(): Int = R.layout.fragment_baokao_step4

}
