/*
 * Lists the questions of one chapter. layoutView reads the ids and chapterName from the intent.
 * initData asks the view model to load questions by chapterId. The observer set in initLister
 * fills the adapter and the total count whenever pointListLiveData emits.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.Html
import android.view.View
import app.ui.binding.TestPointDistributionListBinding
import app.ui.click.IndexedClickListener
import com.zaldaren.cpa.base.BaseVmActivity
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.viewmodel.TestPointDistributionViewModel

class TestPointDistributionListActivity : BaseVmActivity<TestPointDistributionViewModel>() {
    private val adapter by lazy { TestPointAdapter() }
    val viewBinding by lazy { TestPointDistributionListBinding.inflate(layoutInflater) }
    /**
     * All three ids are -1 when the matching intent extra is missing.
     */
    var subjectId = -1 //学科id
    var pTag = -1 //模式id
    var chapterId = -1
    private var chapterName = ""

    override fun initLister() {
        mViewModel.pointListLiveData.observe(this) {
            val dataList = it
            adapter.setList(dataList)
            // The count is the list size, shown in colour. For example, 12 items gives "该考点共计有 12
            // 道题".
            viewBinding.tvTotal.text = Html.fromHtml("该考点共计有 <font color='#FFA30C'>${dataList.size}</font> 道题")
        }
    }

    override fun layoutView(): View {
        subjectId = intent.getIntExtra("subjectId", -1)
        pTag = intent.getIntExtra("pTag", -1)
        chapterId = intent.getIntExtra("chapterId", -1)
        // The chapterName extra is required: if it is absent, the !! throws a
        // NullPointerException.
        chapterName = intent.getStringExtra("chapterName")!!
        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cInfoToolbar.toolbar.apply{
            setBackClickListener { onBackPressed() }
            clearToolbarRight()
            setToolbarTitle(chapterName)
        }
        adapter.setOnItemClickListener { adapter, view, position ->

        }
        viewBinding.rvListInfo.adapter = adapter
        viewBinding.tvStartTake.setOnClickListener(IndexedClickListener(this, 24))

    }

    override fun initData() {
        // Nothing is returned here; the result reaches the screen through the pointListLiveData
        // observer.
        mViewModel.findByChapterId(chapterId)
    }
}
