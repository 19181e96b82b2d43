/*
 * Shows the wrong-question list for one subject type in a RecyclerView. layoutView reads modelType
 * from the intent, and initData then passes it to wrongNumList, so layoutView must run first or -1
 * is sent. The observer set in initLister stamps each returned item with that modelType and hands
 * the list to the adapter. When the list is empty, the adapter shows a view with a fixed "no wrong
 * questions" text.
 */
package com.zaldaren.cpa.ui.page

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.setBackClickListener
import app.listener.ErrorBookItemClickListener
import app.ui.binding.ToolbarRecyclerBinding
import app.viewmodel.ErrorBookViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity

/**
 * 错题本Activity
 * Error book activity
 */
class ErrorBookActivity : BaseVmActivity<ErrorBookViewModel>() {

    private val viewBinding: ToolbarRecyclerBinding by lazy { ToolbarRecyclerBinding.bind(layoutInflater.inflate(R.layout.activity_error_book, null, false)) }
    private val emptyView by lazy { LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null).apply { findViewById<TextView>(R.id.content).text = "暂无错题" } }
    private val adapter by lazy { ErrorBookAdapter(this) }
    /**
     * Stays -1 when the intent has no "modelType" extra.
     */
    private var modelType = -1

    override fun layoutView(): View {
        modelType = intent.getIntExtra("modelType", -1)
        return viewBinding.root
    }

    override fun initData() {
        // 获取错题列表
        mViewModel.wrongNumList(modelType)
    }

    override fun initLister() {
        mViewModel.wrongNumListLiveData.observe(this) {
            // This overwrites any subjectId the view model put on the item with this screen's
            // modelType.
            it.forEach { item -> item.subjectId = modelType }
            adapter.setList(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setBackClickListener { onBackPressed() }
        // 列表
        viewBinding.itemList.run {
            // Reading emptyView here inflates empty_layout and sets its text on first use.
            this@ErrorBookActivity.adapter.setEmptyView(emptyView)
            this@ErrorBookActivity.adapter.setOnItemClickListener(ErrorBookItemClickListener(this@ErrorBookActivity))
            adapter = this@ErrorBookActivity.adapter

            // 底部padding
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the last position gets 10dp of bottom space. For example, with 5 items
                    // only position 4 (itemCount - 1) matches.
                    if (parent.getChildLayoutPosition(view) == state.itemCount - 1) outRect.bottom = getDp(10)
                }
            })
        }
    }

}
