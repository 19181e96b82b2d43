/*
 * Builds one tab and one list page for each card category. initData requests the category list
 * into lazyLiveData. Each time that LiveData emits, the observer rebuilds the tabs, the fragment
 * list, a new pager adapter and a new TabLayoutMediator. A repeated emission therefore replaces
 * the previous set instead of adding to it.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.TabViewPagerBinding
import app.viewmodel.GetListCategoryContinuation
import app.viewmodel.StenographyCardViewModel
import analysis.ui.FenXiPagerAdapter
import analysis.ui.TabConfigurator as TabTitleStrategy
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.PageLambdaObserver
import com.zaldaren.cpa.bean.CategoryGetListBean
import com.zaldaren.cpa.ui.fragments.StenographyCardListFragment
import app.data.AppConstants

class StenographyCardMainActivity : BaseVmActivity<StenographyCardViewModel>(){

    companion object {
        const val INITIAL_PAGE = 0
    }
    //viewpager有哪些fragments
    private val fragments = arrayListOf<Fragment>()

    private val binding by lazy { TabViewPagerBinding.inflate(layoutInflater)}
    override fun layoutView(): View {
        binding.header.toolbar.setBackClickListener {
            onBackPressed()
        }
        binding.header.toolbar.clearToolbarRight()
        binding.header.toolbar.setToolbarTitle("青橙速记卡片")
        // With n categories, a limit of n - 1 on each side keeps every category page alive; 5
        // categories give a limit of 4.
        binding.viewPager.offscreenPageLimit = AppConstants.categoryList.size - 1
        return binding.root
    }

    override fun initView(bundle: Bundle?) {

    }

    override fun initLister() {
        mViewModel.lazyLiveData.observe(this, PageLambdaObserver(13) {
            binding.tabLayout.removeAllTabs()
            // Cleared so that a second emission does not leave the old category pages in front of
            // the new ones.
            fragments.clear()
            var initPage = INITIAL_PAGE
            var tabList = arrayListOf<String>()
            (it as ArrayList<*>).forEach { item ->
                val categoryClass = item as CategoryGetListBean
                // Titles and fragments are added in the same order, so tab i labels page i.
                tabList.add(categoryClass.name)
                fragments.add(
                    StenographyCardListFragment().apply {
                        arguments = Bundle().apply {
                            // The numeric category type is turned into its string form for the
                            // fragment's arguments.
                            putString("categoryType", "" + categoryClass.type)
                        }
                    }
                )
            }
            binding.viewPager.adapter = FenXiPagerAdapter(this, fragments)
            TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleStrategy(tabList, 4)).attach()
        })

    }

    override fun initData() {
        // The result lands in lazyLiveData, and the observer registered in initLister turns it
        // into tabs and pages.
        mViewModel.launch(GetListCategoryContinuation(mViewModel, null),mViewModel.lazyLiveData,false)
    }


}
