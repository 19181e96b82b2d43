/*
 * Hosts the question-bank screen. It creates one QuestionBankFragment for each title in
 * AppConstants.tabTitles that has an entry in AppConstants.modelTypes, and pages through them with
 * a ViewPager2 backed by FenXiPagerAdapter. TabLayoutMediator links the pager to the TabLayout and
 * labels tabs by position. A listener swaps a freshly inflated TextView into the selected tab and
 * removes it from the tab being left.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment

import analysis.ui.FenXiPagerAdapter
import app.ui.binding.ActivityQuestionHomeBinding
import app.data.AppConstants
import app.ui.handlers.TabSelectedCallback

class QuestionHomeActivity : BaseActivity() {

    private val viewBinding by lazy { ActivityQuestionHomeBinding.inflate(layoutInflater) }

    private val fragments = arrayListOf<Fragment>()
    companion object{
        const val ZERO = 0
    }

    override fun initData() {
    }

    override fun initLister() {
        // A new TextView is inflated on every selection; setting customView to null on unselect
        // returns that tab to its default look.
        viewBinding.bankTablayout.addOnTabSelectedListener(object : TabSelectedCallback() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabSelect = LayoutInflater.from(this@QuestionHomeActivity)
                    .inflate(R.layout.tab_item_text, null) as TextView
                tabSelect.text = tab.text
                tab.customView = tabSelect
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }
        })
    }

    override fun layoutView(): View = viewBinding.root

    override fun initView(savedInstanceState: Bundle?) {
        val viewPager = viewBinding.vpBankQuestion
        val tabTitles = AppConstants.tabTitles
        // Keeps every other page alive off screen. With four titles, for example, the limit is 3.
        viewPager.offscreenPageLimit = tabTitles.size - 1
        // Titles without a model type get no fragment, so the fragment list can be shorter than
        // tabTitles.
        tabTitles.forEachIndexed { _, name ->
            if (AppConstants.modelTypes.containsKey(name)) {
                val fragment = QuestionBankFragment.Factory.create(AppConstants.modelTypes[name]!!, false)
                fragments.add(fragment)
            }
        }
        viewPager.adapter = FenXiPagerAdapter(this, fragments)
        // Each tab's label is read from tabTitles at that tab's position.
        TabLayoutMediator(viewBinding.bankTablayout, viewPager) { tab, position ->
            tab.text = AppConstants.tabTitles[position]
        }.attach()
        // Asks the pager's parents not to intercept its touch events.
        viewPager.requestDisallowInterceptTouchEvent(true)
    }
}
