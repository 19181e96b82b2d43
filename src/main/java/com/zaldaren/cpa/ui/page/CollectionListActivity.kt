/*
 * Shows the user's collected cards in tabs, one tab per category. initData asks the view model for
 * the categories, and the result arrives on lazyLiveData. The observer in initLister then builds
 * one ColletionCardListFragment per category, passes it the category type and uses the category
 * name as its tab title. layoutView sets up the toolbar and the pager's offscreen limit before
 * returning the root view.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analysis.ui.FenXiPagerAdapter
import analysis.ui.TabConfigurator as TabTitleStrategy
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.TabViewPagerBinding
import app.viewmodel.GetListCategoryContinuation
import app.viewmodel.StenographyCardViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.PageLambdaObserver
import com.zaldaren.cpa.ui.fragments.ColletionCardListFragment
import com.zaldaren.cpa.bean.CategoryGetListBean
import app.data.AppConstants

class CollectionListActivity : BaseVmActivity<StenographyCardViewModel>() {

    /**
     * Rebuilt on each category emission, in the same order as the tab titles.
     */
    private val fragments = ArrayList<Fragment>()

    private val binding by lazy {
        TabViewPagerBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mViewModel.launch(
            GetListCategoryContinuation(mViewModel, null),
            mViewModel.lazyLiveData, false
        )
    }

    override fun initLister() {
        mViewModel.lazyLiveData.observe(this, PageLambdaObserver(9) {
            // Clears the old tabs and fragments first, so a repeated emission replaces the pages
            // instead of adding to them.
            binding.tabLayout.removeAllTabs()
            fragments.clear()
            val titles = ArrayList<String>()
            (it as ArrayList<CategoryGetListBean>).forEach { categoryGetListBean ->
                val type = categoryGetListBean.type.toString()
                // Each fragment gets its category type as the "categoryType" string; for example,
                // three categories give three fragments and three tabs.
                fragments.add(ColletionCardListFragment().apply {
                    arguments = Bundle().apply {
                        putString("categoryType", type)
                    }
                })
                titles.add(categoryGetListBean.name)
            }
            // A new adapter is created on each emission so the pager picks up the rebuilt fragment
            // list.
            binding.viewPager.adapter = FenXiPagerAdapter(this, fragments)
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager, TabTitleStrategy(titles, 2)
            ).apply {
                attach()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun layoutView(): View {
        val toolbar = binding.header.toolbar
        toolbar.setBackClickListener {
            onBackPressed()
        }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("收藏列表")
        // Keeps all but one page of AppConstants.pageTitles alive off screen; for example, four
        // titles give a limit of 3.
        binding.viewPager.offscreenPageLimit = (AppConstants.pageTitles.size - 1)
        return binding.root
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
