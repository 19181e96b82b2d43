/*
 * Searches a subject's wrong-question chapters by text, reusing ErrorBookViewModel and
 * ChapterCollectionAdapter from the chapter list. ChapterErrorBookActivity supplies the subject
 * and list type as extras. A tap on the search button sends the typed text to loadWrongList, and
 * the observer shows either the results or an empty state. The text watcher switches between the
 * history area and the search controls as the field fills or empties. Tapping a result opens
 * QuestionActivity with that chapter's wrong questions.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ChapterCollectionAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.ui.binding.AskSearchBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.zaldaren.cpa.base.BaseVmActivity
import app.ui.handlers.SimpleTextWatcher
import app.data.setOnClick
import app.viewmodel.ErrorBookViewModel

class ChapterErrorBookSearchActivity : BaseVmActivity<ErrorBookViewModel>() {

    private var subjectId: Int = -1
    private var tag: Int = -1

    private val viewBinding by lazy { AskSearchBinding.inflate(layoutInflater) }
    private val adapter by lazy { ChapterCollectionAdapter(mContext) }

    /**
     * Nothing loads until the user searches, so the page starts with no results.
     */
    override fun initData() {

    }

    override fun initLister() {
        viewBinding.tvCancel.setOnClickListener { finish() }
        viewBinding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // An emptied field hides both the results and the empty state and shows history
                // again, but the adapter keeps its last data.
                if (!TextUtils.isEmpty(s?.toString())) {
                    viewBinding.llHistory.visibility = View.GONE
                    viewBinding.ivClear.visibility = View.VISIBLE
                    viewBinding.tvSearch.visibility = View.VISIBLE
                } else {
                    viewBinding.llHistory.visibility = View.VISIBLE
                    viewBinding.ivClear.visibility = View.GONE
                    viewBinding.tvSearch.visibility = View.GONE
                    viewBinding.llEmpty.visibility = View.GONE
                    viewBinding.rvSearchResult.visibility = View.GONE
                }
            }
        })
        viewBinding.ivClear.setOnClick {
            viewBinding.etSearch.setText("")
        }
        viewBinding.tvSearch.setOnClick {
            val searchStr = viewBinding.etSearch.text.toString()
            // The text is sent exactly as typed, with no trimming.
            mViewModel.loadWrongList(subjectId, this@ChapterErrorBookSearchActivity.tag, searchStr)
        }
        mViewModel.wrongListLiveData.observe(this) { data ->
            KeyboardUtils.hideSoftInput(viewBinding.etSearch)
            if (data.isNullOrEmpty()) {
                viewBinding.llEmpty.visibility = View.VISIBLE
                viewBinding.rvSearchResult.visibility = View.GONE
            } else {
                viewBinding.llEmpty.visibility = View.GONE
                viewBinding.rvSearchResult.visibility = View.VISIBLE
            }
            // Unlike the chapter list, typeFlag is set straight from the received tag with no
            // derivation, so a missing pTag extra gives -1.
            data.forEach {
                it.subjectId = subjectId
                it.typeFlag = tag
            }
            adapter.setList(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The keyboard opens on entry; the observer hides it once results arrive.
        KeyboardUtils.showSoftInput(viewBinding.etSearch)
        with(viewBinding.rvSearchResult) {
            adapter = this@ChapterErrorBookSearchActivity.adapter
        }
        adapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                item?.let {
                    startActivity(
                        Intent(mContext, QuestionActivity::class.java).apply {
                            putExtra("chapterId", it.chapterId)
                            putExtra("subjectId", subjectId)
                            putExtra("tag", it.typeFlag)
                            // Like the chapter list, this opens the chapter's wrong questions.
                            putExtra("showKeyPoint", it.typeFlag != 2)
                            putExtra("wrongFlag", 1)
                        }
                    )
                }
            }
        }
    }

    override fun layoutView(): View {
        // Both stay -1 when the extras are absent.
        subjectId = intent.getIntExtra("pSubjectId", -1)
        tag = intent.getIntExtra("pTag", -1)
        return viewBinding.root
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
