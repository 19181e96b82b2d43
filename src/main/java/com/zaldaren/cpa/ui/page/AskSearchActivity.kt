/*
 * Searches question-and-answer records by free text and lists the matches. A text watcher switches
 * between the default view and the clear and search controls as the field empties or fills.
 * Tapping search hands the text to the view model. Its loadingLiveData result is copied into
 * datas, the list the adapter was built on, and the adapter is then fully refreshed. Tapping a row
 * opens AskQuestionInfoActivity with that record.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import app.ui.binding.AskSearchBinding
import app.data.dpToPixels
import app.data.setOnClick
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ui.handlers.SimpleTextWatcher
import app.viewmodel.AskQuestionViewModel as StatusViewModel2

class AskSearchActivity : BaseVmActivity<StatusViewModel2>() {
    companion object { const val initialPosition = 0 }

    private val viewBinding: AskSearchBinding by lazy {
        AskSearchBinding.inflate(layoutInflater)
    }

    override fun initLister() {
        viewBinding.cancelView.setOnClickListener { finish() }
        viewBinding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Null and zero-length text both count as empty. Clearing the field also hides
                // both result views, so a stale list or empty message does not stay behind the
                // default view.
                val cleaning = TextUtils.isEmpty(s?.toString())
                if (!cleaning) {
                    viewBinding.defaultView.visibility = View.GONE
                    viewBinding.ivClear.visibility = View.VISIBLE
                    viewBinding.tvSearch.visibility = View.VISIBLE
                } else {
                    viewBinding.defaultView.visibility = View.VISIBLE
                    viewBinding.ivClear.visibility = View.GONE
                    viewBinding.tvSearch.visibility = View.GONE
                    viewBinding.emptyView.visibility = View.GONE
                    viewBinding.rvResult.visibility = View.GONE
                }
            }
        })
        viewBinding.ivClear.setOnClick {
            viewBinding.etSearch.setText("")
        }
        viewBinding.tvSearch.setOnClick {
            // The text is sent as typed, with no trimming; the watcher hides tvSearch whenever the
            // field is empty.
            mViewModel.launchRequest2(searchContent = viewBinding.etSearch.text.toString())
        }

        mViewModel.loadingLiveData.observe(this) {
            // The result is cast to a nullable ArrayList, and both null and empty go to the
            // empty-view branch.
            val searchAreaList = it as ArrayList<AnswerQuestionAddReq>?

            KeyboardUtils.hideSoftInput(viewBinding.etSearch)
            // datas is the adapter's backing list, so it is cleared and refilled in place rather
            // than replaced; notifyDataSetChanged then redraws every row.
            datas.clear()

            if (searchAreaList.isNullOrEmpty()) {
                viewBinding.emptyView.visibility = View.VISIBLE
                viewBinding.rvResult.visibility = View.GONE
            } else {
                viewBinding.emptyView.visibility = View.GONE
                viewBinding.rvResult.visibility = View.VISIBLE
                datas.addAll(searchAreaList)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.showSoftInput(viewBinding.etSearch)
        viewBinding.rvResult.adapter = adapter
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val clickBean = datas[position]
            val intent = Intent(mContext, AskQuestionInfoActivity::class.java)
            intent.putExtra("clickBean", clickBean)
            this@AskSearchActivity.startActivity(intent)
        })

        viewBinding.rvResult.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row is inset 16 dp on the left. Only the first row also gets 16 dp at the
                // top, so the rows below it have no top gap.
                outRect.left = dpToPixels(16)
                val position = parent.getChildLayoutPosition(view)
                if (position == 0) {
                    outRect.top = dpToPixels(16)
                }
            }
        })
    }

    /**
     * Built lazily on first use in initView. By then datas, though declared after it, has already
     * been initialized.
     */
    private val adapter: AskQuestionAdapter by lazy {
        AskQuestionAdapter(datas)
    }

    private val datas = ArrayList<AnswerQuestionAddReq>()
    override fun layoutView(): View {
        return viewBinding.root
    }
}
