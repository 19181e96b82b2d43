/*
 * Shows a pager of question lists with one tab per entry in AppConstants.tabTitles. initView fills
 * the toolbar, builds one AskQuestionFragment for each title that has a tabTypes entry, and hands
 * the list to a FenXiPagerAdapter. A TabLayoutMediator then labels the tabs by position.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analysis.ui.FenXiPagerAdapter
import app.data.AppConstants
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.ActivityAllAskQuestionBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.fragments.AskQuestionFragment

class AllAskQuestionActivity: BaseActivity() {

    private val fragments = ArrayList<Fragment>()
    private val viewBinding: ActivityAllAskQuestionBinding by lazy {
        ActivityAllAskQuestionBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

        viewBinding.allAskToolbar.toolbar.setBackClickListener {
            onBackPressed()
        }
        viewBinding.allAskToolbar.toolbar.clearToolbarRight()
        viewBinding.allAskToolbar.toolbar.setToolbarTitle("全部答疑")
        // With tabTitles.size - 1 pages kept offscreen beside the visible one, all tab fragments
        // stay alive while swiping. For example, 5 titles give a limit of 4.
        viewBinding.vpAnser.offscreenPageLimit = AppConstants.tabTitles.size - 1
        for (i in AppConstants.tabTitles) {
            // A title with no tabTypes entry gets no fragment. The mapped value is turned into a
            // string for newInstance.
            if (AppConstants.tabTypes.containsKey(i)) {
                fragments.add(AskQuestionFragment.newInstance(AppConstants.tabTypes[i].toString()))
            }
        }
        viewBinding.vpAnser.adapter = FenXiPagerAdapter(this, fragments)
        // Tab i is labelled with tabTitles[i]. That label matches fragment i only when every title
        // produced a fragment.
        TabLayoutMediator(
        viewBinding.anserTablayout, viewBinding.vpAnser
        ) { tab, position ->
            tab.text = AppConstants.tabTitles[position]
        }.attach()
    }

    override fun layoutView(): View {
        return viewBinding.root
    }


}
