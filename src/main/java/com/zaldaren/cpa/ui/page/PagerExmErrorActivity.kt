/*
 * Shows one subject's list of ExamErrorBookBean items in a RecyclerView, fed by
 * ErrorBookViewModel.loadWrongList and delivered back through wrongListLiveData. initView reads
 * the intent extras, chooses between a tab bar with a download row and a filter row, and sets up
 * the adapter. initLister attaches the click listeners and the LiveData observer that stamps each
 * bean before handing the list to the adapter. initData requests the first list with type 0. The
 * tab listener and NoteTypeSelectCallback share currentTab and map the same three indexes to load
 * types 0, 3 and 4. When adapter.expanded is set, item taps toggle selection; otherwise they open
 * QuestionActivity.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.IndexedClickListener
import analysis.ui.ActivityClickListener
import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import analysis.ui.ErrorBookHost
import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.DownLoadResp
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg
import app.ui.binding.ActivityPagerExmErrorBinding
import app.listener.ExamErrorClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.viewmodel.ErrorBookViewModel

class PagerExmErrorActivity : BaseVmActivity<ErrorBookViewModel>() {
    override fun layoutView(): View {
        return viewBinding.root
    }

    companion object {
        const val zeroIndex = 0
    }

    override fun initData() {
        // Type 0 matches tab index 0 and the initial currentTab value of 0, so the first list
        // agrees with the default tab.
        mViewModel.loadWrongList(subjectId, 0, null)
    }

    override fun initLister() {
        viewBinding!!.llExpQuestion.setOnClickListener(ClickDispatcher(this, 19))
        viewBinding!!.bankTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabIndex = tab.position
                // Selecting the tab that is already current returns here, so the list is not
                // reloaded and the selection state is not reset.
                if (currentTab == tabIndex) {
                    return
                }
                // Leaves selection mode before the list changes: it collapses the adapter, clears
                // every selFlag and restores the cancel, export and all-select views, so
                // selections never carry over to the new list.
                adapter.expanded = false
                for (bean in adapter.data) {
                    bean.selFlag = 0
                }
                adapter.notifyDataSetChanged()
                viewBinding!!.tvCancel.visibility = View.GONE
                viewBinding!!.ivExp.visibility = View.VISIBLE
                selectMode = 0
                viewBinding!!.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan)
                viewBinding!!.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
                viewBinding!!.llExp.visibility = View.GONE
                // Each title in tabTitles is four characters long, so subSequence(0, 2) shows the
                // first two characters of the chosen title; an index past the list would throw.
                viewBinding!!.tvNoteType.text =
                    tabTitles.get(tabIndex).subSequence(0, 2)
                currentTab = tabIndex
                // Tab index 0 loads type 0, index 1 type 3 and index 2 type 4; any other index
                // loads nothing, and only three tabs are ever added.
                when (tabIndex) {
                    0 -> {
                        mViewModel.loadWrongList(subjectId, 0, null)
                    }
                    1 -> {
                        mViewModel.loadWrongList(subjectId, 3, null)
                    }
                    2 -> {
                        mViewModel.loadWrongList(subjectId, 4, null)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewBinding!!.llDownload.setOnClickListener(ExamErrorClickListener(this, 0))
        viewBinding!!.tvCancel.setOnClickListener(ClickDispatcher2(this, 24))
        viewBinding!!.llAllsel.setOnClickListener(ActivityClickListener(this, 20))
        viewBinding!!.llToobarBack.setOnClickListener(IndexedClickListener(this, 18))
        // The cast requires the view model to deliver an ArrayList. Each bean gets this screen's
        // subjectId and typeFlag 0 before setList, and the item click later sends both values to
        // QuestionActivity.
        mViewModel.wrongListLiveData.observe(this) { data ->
            var list =
                data as ArrayList<ExamErrorBookBean>
            for (bean in list) {
                bean.subjectId = subjectId
                bean.typeFlag = 0
            }
            adapter.setList(list)
        }
        viewBinding!!.llFilter.setOnClickListener(ExamErrorClickListener(this, 1))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extras are missing, myTag falls back to 4 and subjectId to -1.
        myTag = intent.getIntExtra("myTag", 4)
        subjectId = intent.getIntExtra("pSubjectId", -1)
        // When showFlag is true, the tab bar and the download row are shown. When it is false or
        // absent, only the filter row is shown.
        val hasExamSet = intent.getBooleanExtra("showFlag", false)
        if (hasExamSet) {
            viewBinding!!.llFilter.visibility = View.GONE
            viewBinding!!.bankTablayout.visibility = View.VISIBLE
            viewBinding!!.llDownload.visibility = View.VISIBLE
            for (tabTitle in tabTitles) {
                val tab: TabLayout.Tab = viewBinding!!.bankTablayout.newTab()
                tab.text = tabTitle
                viewBinding!!.bankTablayout.addTab(tab)
            }
        } else {
            viewBinding!!.llFilter.visibility = View.VISIBLE
            viewBinding!!.bankTablayout.visibility = View.GONE
            viewBinding!!.llDownload.visibility = View.GONE
        }
        viewBinding!!.rvExmError.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // outRect is only changed for the last position. For example, with 5 items only
                // position 4 gets the bottom offset, and all other items keep zero offsets.
                val position = parent.getChildLayoutPosition(view)
                val itemCount: Int = state.getItemCount()
                if (position == itemCount - 1) { //如果是最后一个添加底部宽度
                    outRect.bottom = getDp(10)
                }
            }
        })
        viewBinding!!.rvExmError.adapter = adapter.apply {
            // onRefresh recomputes both icons from selFlag. If no bean is unselected, the
            // all-select icon switches to its second image; this includes an empty list. If at
            // least one bean is selected, the export icon switches to its second image. For
            // example, with 3 beans and 1 selected, the all-select icon stays on the first image
            // and the export icon shows the second.
            listener = object : ErrorBookHost.ErrorBookListener {
                override fun onRefresh() {
                    var dataList = data
                    val selList = ArrayList<ExamErrorBookBean>()
                    for (errorBean in dataList) {
                        if (errorBean.selFlag == 1) {
                            selList.add(errorBean)
                        }
                    }
                    var list = ArrayList<ExamErrorBookBean>()
                    for (bean in dataList) {
                        if (bean.selFlag == 0) {
                            list.add(bean)
                        }
                    }
                    if (list.isEmpty()) {
                        viewBinding!!.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan2)
                    } else {
                        viewBinding!!.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan)
                    }
                    if (selList.isEmpty()) {
                        viewBinding!!.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
                    } else {
                        viewBinding!!.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu2)
                    }
                }
            }
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The adapter field is qualified with the activity because the lambda
                    // parameter named adapter shadows it. The position indexes adapter.data
                    // directly.
                    var bean = this@PagerExmErrorActivity.adapter.data.get(position)
                    if (this@PagerExmErrorActivity.adapter.expanded) {
                        // 1 - selFlag flips between 0 and 1, so 1 becomes 0 and 0 becomes 1. This
                        // holds only while selFlag is never set to any other value.
                        bean.selFlag = 1 - bean.selFlag
                        this@PagerExmErrorActivity.adapter.notifyDataSetChanged()
                        // The rows are redrawn first, and then the icons are recomputed from the
                        // updated flags.
                        this@PagerExmErrorActivity.adapter.listener?.onRefresh()
                    } else {
                        bean?.let {
                            val intent = Intent(mContext, QuestionActivity::class.java)
                            intent.putExtra("chapterId", bean.chapterId)
                            intent.putExtra("subjectId", subjectId)
                            intent.putExtra("tag", bean.typeFlag)
                            intent.putExtra("wrongFlag", 1)
                            startActivity(intent)
                        }
                    }
                }

            })
        }
    }

    var subjectId = -1
    /**
     * currentTab is shared by the tab listener and NoteTypeSelectCallback. Both compare against it
     * to skip reloading the list that is already shown.
     */
    var currentTab = 0
    var selectMode = 0
    var myTag = 0
    lateinit var inspTypedlg: NotesTypeDlg
    val tabTitles = arrayListOf("全部试卷", "历年真题", "模拟考试")
    /**
     * One lazily created adapter is shared by the tab listener, the observer, onRefresh and the
     * item click.
     */
    val adapter: ExamErrorBookAdapter by lazy {
        ExamErrorBookAdapter()
    }

    val viewBinding: ActivityPagerExmErrorBinding by lazy {
        ActivityPagerExmErrorBinding.inflate(layoutInflater)
    }

    /**
     * Uses the same index-to-type mapping as the tab listener, but does not reset the selection
     * state. It dismisses the dialog even when the type is unchanged, so inspTypedlg must be
     * assigned before this callback runs.
     */
    class NoteTypeSelectCallback(private val activity: PagerExmErrorActivity) :
        NotesTypeDlg.OnTypeClickListener {
        override fun onTypeClick(type: Int) {
            if (activity.currentTab != type) {
                activity.viewBinding!!.tvNoteType.text =
                    activity.tabTitles.get(type).subSequence(0, 2)
                activity.currentTab = type
                when (type) {
                    0 -> {
                        activity.mViewModel.loadWrongList(activity.subjectId, 0, null)
                    }
                    1 -> {
                        activity.mViewModel.loadWrongList(activity.subjectId, 3, null)
                    }
                    2 -> {
                        activity.mViewModel.loadWrongList(activity.subjectId, 4, null)
                    }
                }
            }
            activity.apply {
                val dlg = inspTypedlg
                if (!dlg.isDismiss) {
                    dlg.dismiss()
                }
            }
        }
    }

    class PdfOpenCallback(private val activity: PagerExmErrorActivity) :
        MyHttpCallBack<DownLoadResp> {
        /**
         * On success, opens MyPdf2Activity with the returned url and name and showShare set to 1.
         * onFail does nothing.
         */
        override fun onSuccess(data: DownLoadResp, msg: String) {
            data as DownLoadResp
            val intent = Intent(activity.mContext, MyPdf2Activity::class.java)
            intent.putExtra("pdfUrl", data.url)
            intent.putExtra("titleStr", data.name)
            intent.putExtra("showShare", 1)
            activity.startActivity(intent)
        }

        override fun onFail(err: String) {}
    }
}
