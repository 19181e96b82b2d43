/*
 * Shows the user's own questions in two swipeable tabs, with one AskQuestionFragment per entry in
 * tabTitles, and a TabLayoutMediator keeps the tab strip in step with the pager.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analysis.ui.FenXiPagerAdapter
import app.callback.ResultHandler
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import databinding.ActivityMyAskQuestionBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.fragments.AskQuestionFragment

class MyAskQuestionActivity : BaseActivity() {
    private val binding by lazy { ActivityMyAskQuestionBinding.inflate(layoutInflater) }
    /**
     * Sets both the number of pages and each page's isNot argument: index 0 gives "1" and index 1
     * gives "2".
     */
    val tabTitles = arrayListOf("未回答","已回答")
    private val fragments = ArrayList<Fragment>()

    override fun initData() {}


    override fun initLister() {}

    override fun initView(savedInstanceState: Bundle?) {
        binding.myAskToolbar.toolbar.run {
            setBackClickListener { onBackPressed() }
            clearToolbarRight()
            setToolbarTitle("我的提问")
        }
        binding.vpMyAsk.run {
            offscreenPageLimit = 1
            tabTitles.forEachIndexed{ i, s ->
                fragments.add(AskQuestionFragment.newInstance(isNot = (i + 1).toString()))
            }
        }
        // The adapter must be set before attach() below, because TabLayoutMediator needs the
        // pager's adapter when it attaches.
        binding.vpMyAsk.adapter = FenXiPagerAdapter(this@MyAskQuestionActivity, fragments)
        TabLayoutMediator(binding.myAskTablayout,binding.vpMyAsk,ResultHandler(this@MyAskQuestionActivity, 2)).attach()
    }

    override fun layoutView(): View {
        return binding.root
    }

}
