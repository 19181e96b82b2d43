/*
 * Shows the question bank for one subject inside a toolbar screen. layoutView reads the subjectId
 * extra, which is -1 when absent, and initView then uses it for the toolbar title and for the
 * QuestionBankFragment, so layoutView must run first.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.StatusBinding2
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import app.data.AppConstants

class QuestionBankActivity : BaseVmActivity<BaseViewModel>() {
    val viewBinding by lazy {
        StatusBinding2.inflate(layoutInflater)
    }
    var subjectId = -1


    override fun initView(savedInstanceState: Bundle?) {
        // A subject id with no entry in subjectNames gives an empty title.
        val title = AppConstants.subjectNames.get(subjectId) ?: ""
        var toolbar = viewBinding.qbToolbar.toolbar
        toolbar.setBackClickListener {
            onBackPressed()
        }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle(title)
        val defaultIndex = QuestionBankFragment.DEFAULT_INDEX
        val fragment: QuestionBankFragment =
            QuestionBankFragment.Factory.create(subjectId, true)
        // Added only on a fresh start; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, fragment)
            transaction.commit()
        }
    }


    override fun layoutView(): View {
        // Stored here because initView reads subjectId after this call.
        val intExtra = intent.getIntExtra("subjectId", -1)
        subjectId = intExtra
        return viewBinding.root
    }
}
