/*
 * Shows one tag of an exam error book. The WrongNumBean taken from the intent gives the title,
 * plus the subjectId and tag that build an ExaminationErrorBookFragment placed in
 * fragment_container. Clicks on the expand icon, cancel, back and search views go to four separate
 * listener classes. Each listener is given this activity and its own numeric code.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import analysis.ui.ActivityClickListener
import analysis.ui.ClickDispatcher2
import app.dialog.DispatchClickListener
import binding.ExaminationErrorBookBinding
import app.ui.click.IndexedClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.WrongNumBean
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment

/**
 * 考试错题本
 */

class ExaminationErrorBookActivity : BaseActivity() {
    val viewBinding: ExaminationErrorBookBinding by lazy { ExaminationErrorBookBinding.bind(layoutInflater.inflate(R.layout.activity_examination_error_book, null, false)) }
    lateinit var bean: WrongNumBean
    lateinit var mExaminationErrorBookFragment: ExaminationErrorBookFragment

    override fun layoutView(): View = viewBinding.root

    override fun initData() {
        viewBinding.ivExp.visibility = View.VISIBLE
    }

    override fun initLister() {
        viewBinding.ivExp.setOnClickListener(DispatchClickListener(this, 18))
        viewBinding.tvCancel.setOnClickListener(ClickDispatcher2(this, 19))
        viewBinding.llToobarBack.setOnClickListener(ActivityClickListener(this, 14))
        viewBinding.llSearch.setOnClickListener(IndexedClickListener(this, 15))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws a NullPointerException if the "WrongNumBean" extra is missing, so every
        // caller must supply it.
        bean = intent.getParcelableExtra<WrongNumBean>("WrongNumBean")!!
        // After recreation the FragmentManager has already restored the fragment. Reusing it keeps
        // mExaminationErrorBookFragment pointing at the instance that is actually on screen.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ExaminationErrorBookFragment
        mExaminationErrorBookFragment = restored ?: ExaminationErrorBookFragment.newInstance(bean.subjectId, bean.tag, true)
        if (restored == null) supportFragmentManager.beginTransaction().run {
            // Added only when no instance was restored into the fragment container, so the
            // container holds a single instance when the activity is recreated.
            add(R.id.fragment_container, mExaminationErrorBookFragment)
            commit()
        }
        viewBinding.tvTitle.text = bean.tagName
    }


}
