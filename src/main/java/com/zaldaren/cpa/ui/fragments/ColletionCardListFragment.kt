/*
 * Hosts a Compose CategoryList inside a view-based fragment and passes it the categoryType read
 * from the arguments.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listeners.CategoryList
import app.ui.binding.ColletionCardListBinding
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseFragment

/**
 * 速记卡列表Fragment
 */
class ColletionCardListFragment :
  BaseFragment() {
  /**
   * This stays empty until initView reads it from the arguments.
   */
  private var categoryType: String = ""

  val viewBinding: ColletionCardListBinding by lazy {
    ColletionCardListBinding.inflate(layoutInflater)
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
    // Both !! operators throw if the arguments or the "categoryType" entry are missing.
    categoryType = arguments!!.getString("categoryType")!!
    // The composable receives only the category string and builds the list from it.
    viewBinding.composeView.setContent {
      CategoryList(categoryType = categoryType)
    }
  }

  override fun layoutId(): Int = R.layout.fragment_stenographycardlist

}
