/*
 * Searches one subject's exam error book by text. layoutView reads subjectId and pTag from the
 * intent. Tapping tvSearch sends them, with the typed text, to loadWrongList, and each
 * wrongListLiveData value goes to ErrorBookSearchResultHandler. searchList and childList are
 * handed to the expandable-list adapter when it is first created. A text watcher swaps the search
 * and close icons, and clearing the field hides the results.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import analysis.ui.ClickDispatcher
import analysis.ui.ErrorBookListAdapter
import app.data.setOnClick
import app.listener.ErrorBookSearchResultHandler
import app.listener.SearchChildClickListener
import app.listener.SearchGroupClickListener
import binding.ExaminationErrorBookSearchBinding
import app.ui.handlers.SimpleTextWatcher
import app.viewmodel.ErrorBookViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild

/**
 * 【搜索结果界面】
 */
class ExaminationErrorBookSearchActivity : BaseVmActivity<ErrorBookViewModel>() {
    /**
     * Both values stay -1 when their extras are missing. They are read in layoutView, before any
     * search tap can use them.
     */
    var subjectId: Int = -1
    var pTag: Int = -1

    val searchList = arrayListOf<ExamErrorBookBean>()
    /**
     * Holds one ArrayList of children for each element, alongside searchList.
     */
    val childList = arrayListOf<ArrayList<ExamErrorBookChild>>()

    val adapter by lazy { ErrorBookListAdapter(searchList, childList, true) }
    val viewBinding: ExaminationErrorBookSearchBinding by lazy { ExaminationErrorBookSearchBinding.bind(layoutInflater.inflate(R.layout.activity_examination_error_book_search, null, false)) }

    override fun layoutView(): View {
        subjectId = intent.getIntExtra("subjectId", -1)
        pTag = intent.getIntExtra("pTag", -1)
        return viewBinding.root
    }

    override fun initData() {
    }

    override fun initLister() {
        viewBinding.llToobarBack.setOnClickListener(ClickDispatcher(this, 13))
        viewBinding.expandableListview.setOnGroupClickListener(SearchGroupClickListener(this))
        viewBinding.expandableListview.setOnChildClickListener(SearchChildClickListener(this))
        viewBinding.edSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val str = editable?.toString()
                // TextUtils.isEmpty treats null and "" alike, so a null Editable takes the else
                // branch.
                val isNull = TextUtils.isEmpty(str)
                if (!isNull) {
                    viewBinding.ivSeach.visibility = View.GONE
                    viewBinding.ivClose.visibility = View.VISIBLE
                    viewBinding.tvSearch.visibility = View.VISIBLE
                } else {
                    viewBinding.ivSeach.visibility = View.VISIBLE
                    viewBinding.ivClose.visibility = View.GONE
                    viewBinding.tvSearch.visibility = View.GONE
                    // Only the cleared state hides tvNoData and the list. Typing text leaves their
                    // visibility as it was.
                    viewBinding.tvNoData.visibility = View.GONE
                    viewBinding.expandableListview.visibility = View.GONE
                }
            }
        })

        // 关闭按钮
        viewBinding.ivClose.setOnClick {
            // Setting empty text fires afterTextChanged, which runs the empty branch above: the
            // icons reset and the results are hidden.
            viewBinding.edSearch.setText("")
        }
        // 搜索
        viewBinding.tvSearch.setOnClick {
            // A search runs only on a tap, never while typing, and the text is sent untrimmed.
            val searchTxt = viewBinding.edSearch.text.toString()
            mViewModel.loadWrongList(subjectId, pTag, searchTxt)
        }
        mViewModel.wrongListLiveData.observe(this, Observer(ErrorBookSearchResultHandler(this)))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 去除那个指示器
        viewBinding.expandableListview.setGroupIndicator(null)
        // 绑定适配器
        viewBinding.expandableListview.setAdapter(adapter)
        KeyboardUtils.showSoftInput(viewBinding.edSearch)
    }
}
