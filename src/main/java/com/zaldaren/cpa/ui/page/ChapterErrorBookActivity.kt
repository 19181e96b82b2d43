/*
 * Lists a subject's wrong-question chapters and lets the user switch into a multi-select mode to
 * export chosen chapters. The extras read in layoutView give the subject and an optional list
 * type, which initData, the list observer and the click handlers use. initData asks
 * ErrorBookViewModel for the list; the wrongListLiveData observer stamps every item with the
 * subject and list type before handing it to ChapterCollectionAdapter. Selection lives on the
 * items as selFlag 0 or 1, while the adapter's selectionMode and selectionListener link taps to
 * the all-select and export icons.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ChapterCollectionAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import binding.ChapterErrorBookBinding
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.DownLoadResp
import app.data.AppConstants
import app.viewmodel.ErrorBookViewModel

class ChapterErrorBookActivity : BaseVmActivity<ErrorBookViewModel>() {

    /**
     * Stays -1 when the pSubjectId extra is absent.
     */
    var subjectId: Int = -1
    /**
     * -1 means no explicit list type, so the type is derived from subjectId instead.
     */
    var tag: Int = -1
    private var title: String? = ""
    var pendingTag: Int = 0
    var flag: Int = 0
    var currentTag: Int = 2

    val viewBinding by lazy { ChapterErrorBookBinding.inflate(layoutInflater) }
    val adapter by lazy { ChapterCollectionAdapter(mContext) }

    override fun initData() {
        // Example: tag -1 and subjectId a key of typeNames gives 8; subjectId not a key gives 2;
        // any other tag is used as is. The null third argument asks for the list without a search
        // text.
        val wrongType = if (AppConstants.typeNames.containsKey(subjectId)) 8 else 2
        val listType = if (tag != -1) tag else wrongType
        mViewModel.loadWrongList(subjectId, listType, null)
    }

    override fun initLister() {
        viewBinding.llDownload.setOnClickListener {
            // Only the mode flips; items keep their selFlag values, so earlier picks come back
            // when selection mode is entered again.
            adapter.selectionMode = !adapter.selectionMode
            adapter.notifyDataSetChanged()
        }
        viewBinding.tvCancel.setOnClickListener { finish() }
        viewBinding.llAllSel.setOnClickListener {
            // If every item is selected, all are cleared; otherwise all are selected. On an empty
            // list all() is true and the loop does nothing.
            val allSelected = adapter.data.all { it.selFlag == 1 }
            adapter.data.forEach { it.selFlag = if (allSelected) 0 else 1 }
            adapter.notifyDataSetChanged()
            adapter.selectionListener?.onSelectionChanged()
        }
        viewBinding.llToolbarBack.setOnClickListener { finish() }
        // The search page gets the same derived type as initData, so it searches the same kind of
        // list.
        viewBinding.llSearch.setOnClickListener {
            startActivity(
                Intent(mContext, ChapterErrorBookSearchActivity::class.java).apply {
                    putExtra("pSubjectId", subjectId)
                    putExtra(
                        "pTag",
                        if (tag != -1) tag else if (AppConstants.typeNames.containsKey(subjectId)) 8 else 2
                    )
                }
            )
        }
        // Items get subjectId and typeFlag here because the export and item-click handlers read
        // them from the items.
        mViewModel.wrongListLiveData.observe(this) { data ->
            val type = when {
                AppConstants.typeNames.containsKey(subjectId) -> 8
                else -> 2
            }
            val wrongType = if (tag != -1) tag else type
            data.forEach {
                it.subjectId = subjectId
                it.typeFlag = wrongType
            }
            adapter.setNewData(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        viewBinding.llExpQuestion.setOnClickListener {
            // Export works only in selection mode; with no item selected, nothing is requested.
            if (adapter.selectionMode) {
                // 导出选中的章节错题: the first export opens the PDF (createDownloadCallback), the rest only download.
                adapter.data.filter { it.selFlag == 1 }.forEachIndexed { i, it ->
                    if (i == 0) mViewModel.downloadBookWithCallback(it.typeFlag.toString(), it.chapterId.toString(), subjectId, 1, createDownloadCallback())
                    else mViewModel.downloadBook(subjectId, 1, it.typeFlag.toString(), it.chapterId.toString())
                }
                // Selection mode ends as soon as the requests are sent, but selFlag values are
                // left on the items.
                adapter.selectionMode = false
                adapter.notifyDataSetChanged()
            }
        }
        viewBinding.ivExp.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(title)) {
            viewBinding.tvTitle.text = title
        }
        with(viewBinding.rvChapterError) {
            adapter = this@ChapterErrorBookActivity.adapter
        }
        adapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                if (selectionMode) {
                    // 1 - selFlag turns 0 into 1 and 1 into 0.
                    item.selFlag = 1 - item.selFlag
                    notifyDataSetChanged()
                    selectionListener?.onSelectionChanged()
                } else {
                    val listType = when {
                        // This looks up the item's typeFlag, not subjectId: a typeFlag that is a
                        // key of typeNames becomes 8, and any other value is kept; a tag other
                        // than -1 still overrides both.
                        AppConstants.typeNames.containsKey(item.typeFlag) -> 8
                        else -> item.typeFlag
                    }
                    val finalListType = if (tag != -1) tag else listType
                    startActivity(
                        Intent(mContext, QuestionActivity::class.java).apply {
                            putExtra("chapterId", item.chapterId)
                            putExtra("subjectId", subjectId)
                            // Key points are shown for every list type except 2.
                            putExtra("showKeyPoint", finalListType != 2)
                            putExtra("tag", finalListType)
                            putExtra("wrongFlag", 1)
                        }
                    )
                }
            }
            selectionListener = object : ChapterCollectionAdapter.SelectionListener {
                override fun onSelectionChanged() {
                    val selectedItems = data.filter { it.selFlag == 1 }
                    val unselectedItems = data.filter { it.selFlag == 0 }
                    // On an empty list both filters are empty, so the filled all-select icon and
                    // the first export icon are shown.
                    if (unselectedItems.isEmpty()) {
                        viewBinding.ivAllSel.setImageResource(R.mipmap.icon_cuoti_quanxuan2)
                    } else {
                        viewBinding.ivAllSel.setImageResource(R.mipmap.icon_cuoti_quanxuan)
                    }
                    if (selectedItems.isEmpty()) {
                        viewBinding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
                    } else {
                        viewBinding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu2)
                    }
                }
            }
        }
    }

    // Opens the downloaded PDF once the export request succeeds.
    fun createDownloadCallback(): MyHttpCallBack<DownLoadResp> =
        object : MyHttpCallBack<DownLoadResp> {
            override fun onFail(msg: String) {
            }

            override fun onSuccess(data: DownLoadResp, msg: String) {
                val intent = Intent(mContext, MyPdf2Activity::class.java)
                intent.putExtra("pdfUrl", data.url)
                intent.putExtra("titleStr", data.name)
                intent.putExtra("showShare", 1)
                startActivity(intent)
            }
        }

    override fun layoutView(): View {
        // These fields are set here before the root view is returned.
        subjectId = intent.getIntExtra("pSubjectId", -1)
        tag = intent.getIntExtra("pTag", -1)
        flag = intent.getIntExtra("flag", 0)
        currentTag = tag
        title = intent.getStringExtra("title")
        return viewBinding.root
    }
}
