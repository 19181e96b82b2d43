/*
 * Shows the question-and-answer hub, whose header buttons route to other screens. Back finishes
 * the activity, while all-questions and search open their activities directly. Asking and
 * my-questions first check ViewBindings.isLoggedIn() and open LoginActivity instead when it
 * returns false. Below the header, a ViewPager2 holds one AskQuestionFragment for each tab title
 * that has a model type, and TabLayoutMediator labels the tabs by position.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.AskQuestionDto
import com.zaldaren.cpa.ui.fragments.AskQuestionFragment

import analysis.ui.FenXiPagerAdapter
import app.ui.binding.ActivityQuestionsAnswerBinding
import app.data.AppConstants
import util.ViewBindings

class QuestionsAnswerActivity : BaseActivity() {

    private val viewBinding by lazy { ActivityQuestionsAnswerBinding.inflate(layoutInflater) }

    private val fragments = arrayListOf<Fragment>()

    override fun initData() {
    }

    /**
     * A popup callback whose onDismiss does nothing, so dismissing a popup that uses it has no
     * side effects.
     */
    class DismissHandler : SimpleCallback(){
        override fun onDismiss(popupView: BasePopupView) {
        }


    }
    companion object{
        const val ZERO = 0
    }

    override fun initLister() {
        viewBinding.llToobarBack.setOnClickListener { finish() }
        // 发布提问
        viewBinding.llAskQuestion.setOnClickListener {
            if (ViewBindings.isLoggedIn()) {
                // A question asked from the hub has no source question: it is filed under the
                // subject of the tab on show.
                val subject = AppConstants.tabTitles[viewBinding.vpAnser.currentItem]
                // currentItem indexes tabTitles directly, so page 2 files the question under the
                // third title. The DTO travels under the key "mAskQuestionDto" and carries the
                // subject and its model type as a string, with the other four fields blank.
                startActivity(Intent(this, AskQuestionActivity::class.java).putExtra("mAskQuestionDto",
                    AskQuestionDto(subject, "", "", AppConstants.modelTypes[subject].toString(), "", "")))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // 全部问题
        viewBinding.llAllAskQuestion.setOnClickListener {
            // All questions and search open without a login check, unlike asking and my-questions.
            startActivity(Intent(this, AllAskQuestionActivity::class.java))
        }
        // 我的提问
        viewBinding.llMyAskQuestion.setOnClickListener {
            if (ViewBindings.isLoggedIn()) {
                startActivity(Intent(this, MyAskQuestionActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        viewBinding.llSearch.setOnClickListener {
            startActivity(Intent(this, AskSearchActivity::class.java))
        }
    }

    override fun layoutView(): View = viewBinding.root

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.vpAnser.let { viewPager ->
            val tabTitles = AppConstants.tabTitles
            // Keeps every other subject page alive off screen, one fewer than the number of
            // titles.
            viewPager.offscreenPageLimit = tabTitles.size - 1

            for ((_, name) in tabTitles.withIndex()) {
                if (AppConstants.modelTypes.containsKey(name)) {
                    // The fragment receives the subject's model type converted to a string.
                    val fragment = AskQuestionFragment.Factory.newInstance(AppConstants.modelTypes[name].toString())
                    fragments.add(fragment)
                }
            }
            viewBinding.vpAnser.adapter = FenXiPagerAdapter(this@QuestionsAnswerActivity, fragments)
        }
        // Tab labels come from tabTitles at each position, matching the lookup the ask button
        // makes with currentItem.
        TabLayoutMediator(viewBinding.anserTablayout, viewBinding.vpAnser) { tab, position ->
            tab.text = AppConstants.tabTitles[position]
        }.attach()
    }
}
