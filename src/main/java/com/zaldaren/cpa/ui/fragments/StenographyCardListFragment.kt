/*
 * Shows a list of items for one category, drawn with Compose inside a view-binding layout. The
 * category comes from the "categoryType" argument, and initView passes it to renderCategoryList.
 * There is nothing to load and no listeners to set.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.listeners.renderCategoryList

import app.ui.binding.ColletionCardListBinding

import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseFragment

class StenographyCardListFragment : BaseFragment() {

    private val viewBinding: ColletionCardListBinding by lazy {
        ColletionCardListBinding.inflate(layoutInflater)
    }
    private var categoryType: String = ""

    override fun initData() {
    }

    override fun initLister() {

    }

    /**
     * 初始化View
     *
     * @param rootView
     */
    override fun initView(rootView: View) {
        // The non-null assertion throws if the arguments or the key are missing.
        categoryType = arguments?.getString("categoryType")!!
        viewBinding.composeView.setContent {
            renderCategoryList(categoryType)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_stenographycardlist
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

}
