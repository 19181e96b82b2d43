/*
 * Hosts a TakeQuestionRecordFragment under a toolbar. The toolbar's back button calls
 * onBackPressed and its title is fixed. The modelType, chapterId and pTag extras are passed
 * unchanged to the fragment's create method, together with true.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.ui.fragments.TakeQuestionRecordFragment
import app.ui.binding.PastRecordsBinding
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle

class PastRecordsActivity : BaseVmActivity<BaseViewModel>() {
    override fun layoutView(): View {
        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mToolbar = viewBinding.pastToolbar.toolbar
        mToolbar.setBackClickListener {
            onBackPressed()
        }
        mToolbar.clearToolbarRight()
        mToolbar.setToolbarTitle("往期记录")
        // modelType falls back to -1, while chapterId and pTag stay null when absent.
        modelType = intent.getIntExtra("modelType", -1)
        chapterId = intent.getStringExtra("chapterId")
        val myTag = intent.getStringExtra("pTag")
        // The fragment is built on every call, but after a recreation it is not added.
        val recordFragment = TakeQuestionRecordFragment.create(modelType, myTag, chapterId, true)
        // The fragment is added only on a fresh start; after a recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, recordFragment)
                .commit()
        }
    }

    private var modelType = -1
    private var chapterId: String? = null
    /**
     * The lazy binding is inflated on first use and shared by layoutView and initView.
     */
    private val viewBinding: PastRecordsBinding by lazy {
        PastRecordsBinding.inflate(layoutInflater)
    }
}
