/*
 * Shows a guide screen from a view binding, puts the first step fragment into the fg_step
 * container, and wires the start button and four step rows to shared click listener classes. The
 * binding is lazy, so layoutView, initView and initLister all work on the same inflated views
 * whichever of them touches it first. The start button is made visible inside the checkVersion
 * callback, and the other step fragments are only built when their properties are first read.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analysis.ui.ActivityClickListener
import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import app.dialog.DispatchClickListener
import app.data.WeChatHelper
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.ActivityBaokaoGuideBinding
import app.ui.click.IndexedClickListener
import com.blankj.utilcode.util.FragmentUtils
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.fragments.BaokaoStep1Fragment
import com.zaldaren.cpa.ui.fragments.BaokaoStep2Fragment
import com.zaldaren.cpa.ui.fragments.BaokaoStep3Fragment
import com.zaldaren.cpa.ui.fragments.BaokaoStep4Fragment

class BaoKaoGuideActivity : BaseActivity() {
    val presenter by lazy { WeChatHelper(this) }
    /**
     * The first access inflates and later accesses reuse that instance, so listeners and toolbar
     * setup land on the hierarchy layoutView returns.
     */
    val binding by lazy { ActivityBaokaoGuideBinding.inflate(layoutInflater) }

    override fun layoutView(): View {
        return binding.root
    }

    override fun initData() {
        checkVersion {
            binding.tvStartDoit.visibility = View.VISIBLE
        }
    }

    // Each shared listener class picks its action by the index argument
    override fun initLister() {
        // The start button and step 1 both pass 12 but to different classes, and steps 3 and 4
        // both pass 10, so an index alone does not identify an action.
        binding.tvStartDoit.setOnClickListener(DispatchClickListener(this, 12))


        binding.llStep1.setOnClickListener(ClickDispatcher2(this, 12))
        binding.llStep2.setOnClickListener(ActivityClickListener(this, 9))
        binding.llStep3.setOnClickListener(IndexedClickListener(this, 10))
        binding.llStep4.setOnClickListener(ClickDispatcher(this, 10))
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = binding.nameToolbar.toolbar
        toolbar.setBackClickListener {
            this@BaoKaoGuideActivity.onBackPressed()
        }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("报考指南")
        // Reading the lazy step1Fragment here creates it with an empty arguments Bundle before it
        // is added to the R.id.fg_step container.
        FragmentUtils.add(supportFragmentManager, step1Fragment, R.id.fg_step)
    }

    /**
     * Each step fragment is built once on first access and given an empty Bundle, so its arguments
     * are non-null rather than absent.
     */
    val step1Fragment: Fragment by lazy {
        BaokaoStep1Fragment().apply {
            arguments = Bundle()
        }
    }

    val step2Fragment: Fragment by lazy {
        BaokaoStep2Fragment().apply {
            arguments = Bundle()
        }
    }

    val step3Fragment: Fragment by lazy {
        BaokaoStep3Fragment().apply {
            arguments = Bundle()
        }
    }

    val step4Fragment: Fragment by lazy {
        BaokaoStep4Fragment().apply {
            arguments = Bundle()
        }
    }


    companion object {
        const val defaultStep = 0
    }

}
