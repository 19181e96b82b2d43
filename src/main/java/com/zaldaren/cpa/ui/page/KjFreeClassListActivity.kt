/*
 * Lists free courses that the caller passes in the Intent. initView attaches the adapter and sets
 * a fixed title. initData then reads the "kclb" list and the "name" extras, replaces the title
 * with one built from the name, and hands the list to the adapter.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.QuestionListBinding
import app.viewmodel.CourseCenterViewModel
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.CurriculumClassBean

class KjFreeClassListActivity : BaseVmActivity<CourseCenterViewModel>() {
    private val viewBinding by lazy {
        QuestionListBinding.inflate(layoutInflater)
    }
    private var classList = arrayListOf<CurriculumClassBean>()
    private var className: String = ""
    /**
     * Lazy, so the adapter is first created when initView assigns it to kjOtherFree.
     */
    private val adapter by lazy { KjFreeClassListAdapter(this) }

    override fun layoutView(): View = viewBinding.root

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.kjOtherFree.adapter = adapter

        val toolbar = viewBinding.prToolbar.toolbar
        toolbar.setBackClickListener { onBackPressed() }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("会计免费课程")
    }

    override fun initData() {
        // Both extras are required; either one being absent throws at the !!.
        classList = intent.getParcelableArrayListExtra("kclb")!!
        className = intent.getStringExtra("name")!!

        // Overrides the title from initView; for example, a name of 会计 gives 会计免费课程.
        viewBinding.prToolbar.toolbar.setToolbarTitle("$className" + "免费课程")

        adapter.setList(classList)
    }

    override fun initLister() {

    }

}
