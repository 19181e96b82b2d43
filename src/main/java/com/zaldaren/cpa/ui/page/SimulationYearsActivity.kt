/*
 * Shows a paged list of exam papers for one subject, in either a mock-exam layout with a filter or
 * a past-year layout with subject tabs. layoutView reads the intent extras and sets up the header,
 * tabs and title lists; initView then picks the starting subject index; initData asks for the
 * pop-up banner and the first page. Tab changes and NotesTypeSelectListener both rewrite the
 * shared chapterReq (subjectId, pageNum = 1) before calling requestList. The practiceLiveData
 * observer builds a fresh adapter for page 1, appends later pages to it, and advances
 * chapterReq.pageNum only after a full page.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.base.LambdaObserver
import com.zaldaren.cpa.bean.ExamListBean
import com.zaldaren.cpa.bean.PopListBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.RetrofitManager
import com.zaldaren.cpa.network.req.PractiseChapterReq
import com.zaldaren.cpa.network.resp.DownLoadResp
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg
import kotlin.jvm.internal.Ref
import binding.ActivitySimulationYearsBinding
import callback.LoadMoreListener
import app.ui.click.IndexedClickListener
import app.data.AppConstants
import app.data.SpaceItemDecoration
import app.data.WeChatHelper
import app.data.loadImageUrl
import app.dialog.DispatchClickListener
import app.listener.SimulationYearsClickListener
import app.listeners.MultiActionClickListener
import app.listeners.TaggedObserver
import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import analysis.ui.ErrorBookHost as ExamListAapter
import app.viewmodel.ExamListCoroutine
import app.viewmodel.PopListTkContinuation
import app.viewmodel.QuestionBankPracticeViewModel

class SimulationYearsActivity : BaseVmActivity<QuestionBankPracticeViewModel>() {

    /**
     * Inflated on first use; layoutView returns its root, so every view lookup goes through this
     * one instance.
     */
    val binding: ActivitySimulationYearsBinding by lazy {
        ActivitySimulationYearsBinding.inflate(layoutInflater)
    }

    //获取service
    val apiService by lazy { RetrofitManager.getInstance().create() }

    /**
     * The lazy block captures parentTag and modelType on first access, so nothing may read
     * chapterReq before layoutView has assigned them, or the request would keep -1 for both.
     */
    val chapterReq by lazy { PractiseChapterReq(parentTag, modelType, ZERO) }

    //选中状态
    var allSelectState = 0

    /**
     * A tab position or dialog type indexes straight into this list, so its order has to match the
     * tabs built from AppConstants.tabNames and the choices offered by NotesTypeDlg.
     */
    var titles = arrayListOf(
        "会计-历年真题",
        "审计-历年真题",
        "经济法-历年真题",
        "税法-历年真题",
        "财管-历年真题",
        "战略-历年真题"
    )

    var intermediateTitles = arrayListOf(
        "会计-中级实务",
        "经济法-历年真题",
        "财物-历年真题"
    )
    /**
     * Stays 0 when no title contains the model-type name found in initView.
     */
    var selectedIndex = 0

    var modelType = -1
    var parentTag = -1
    /**
     * Taken from the "isMk" extra; it decides the toolbar layout and which listeners the list
     * adapter gets.
     */
    var isMock = true

    override fun initLister() {
        /***
         * 导出试题
         */
        binding.llExpQuestion.setOnClickListener(SimulationYearsClickListener(this, 0))

        // An empty or null pop-up list hides the banner image; otherwise only the first entry is
        // shown and wired to its click action.
        mViewModel.popListLiveData.observe(this, TaggedObserver(6, { popList: List<PopListBean>? ->
            if (popList.isNullOrEmpty()) {
                binding.shImgOne.visibility = View.GONE
            } else {
                binding.shImgOne.visibility = View.VISIBLE
                val popListBean = popList[0]
                val weChatHelper = WeChatHelper(mContext)
                binding.shImgOne.loadImageUrl(mContext, popListBean.imageUrl)
                binding.shImgOne.setOnClickListener(
                    MultiActionClickListener(
                        popListBean,
                        this,
                        weChatHelper,
                        2
                    )
                )
            }
        }))

        binding.llToobarBack.setOnClickListener(ClickDispatcher(this, 25))
        binding.llDownload.setOnClickListener(DispatchClickListener(this, 27))

        /***
         * 完成
         */
        binding.tvCancel.setOnClickListener(ClickDispatcher2(this, 28))

        /***
         * 全选
         */
        binding.llAllsel.setOnClickListener(SimulationYearsClickListener(this, 1))

        //tab切换
        binding.bankTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Leaves batch-selection mode first (collapse, clear every selFlag, restore icons,
            // hide the export bar), so the new subject's list never starts with stale selections.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabPosition = tab.position
                val dataAdapter: ExamListAapter = binding.rvRealTest.adapter as (ExamListAapter)
                dataAdapter.isExpanded = false
                for (index in dataAdapter.data) {
                    index.selFlag = ZERO
                }
                dataAdapter.notifyDataSetChanged()
                binding.tvCancel.visibility = View.GONE
                binding.ivExp.visibility = View.VISIBLE
                allSelectState = ZERO
                binding.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan)
                binding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
                binding.llExp.visibility = View.GONE
                // Whether modelType is among the intermediate subject id values picks which title
                // list the tab position indexes.
                val select_name = if (AppConstants.intermediateSubjectIds.values
                        .contains(modelType)
                ) intermediateTitles[tabPosition] else titles[tabPosition]
                // Both suffixes are stripped so the lookup works for past-year and mock titles
                // alike; for example, tab 1 in the non-intermediate list gives "审计-历年真题" → "审计",
                // which is then looked up in subjectIds.
                val tabName =
                    select_name.replace("-模拟考试", "").replace("-历年真题", "")
                if (AppConstants.intermediateSubjectIds.values
                        .contains(modelType)
                ) {
                    if (AppConstants.intermediateSubjectIds.containsKey(tabName)) {
                        val intermediateId =
                            AppConstants.intermediateSubjectIds[tabName]!!
                        chapterReq.subjectId = intermediateId
                        // Setting pageNum to 1 makes the observer replace the adapter instead of
                        // appending; a name with no id sends no request and leaves the old list.
                        chapterReq.pageNum = 1
                        requestList()
                    }

                } else {
                    if (AppConstants.subjectIds.containsKey(tabName)) {
                        val id = AppConstants.subjectIds[tabName]!!
                        chapterReq.subjectId = id
                        chapterReq.pageNum = 1
                        requestList()
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        /***
         * 筛选题目
         */
        binding.llFilter.setOnClickListener(IndexedClickListener(this, 22))

        /***
         *  请求列表返回
         */
        mViewModel.practiceLiveData.observe(this, LambdaObserver(13, { it: ArrayList<ExamListBean> ->
            // A late reply for the subject that a tab or filter switch left is dropped.
            if (it.isNotEmpty() && it[0].subjectId != chapterReq.subjectId) return@LambdaObserver Unit
            // On page 1 a new adapter is built; on any later page the adapter already installed is
            // reused.
            var realTestDataAdapter: ExamListAapter? = null
            if (chapterReq.pageNum == 1) {
                realTestDataAdapter = ExamListAapter(mContext, isMock)
                val footerView: View = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.foot_empty_layout, binding.rvRealTest, false)
                // The empty footer layout goes below the last row.
                realTestDataAdapter
                    .addFooterView(footerView)
                realTestDataAdapter.loadMoreModule.apply {
                    isAutoLoadMore = true
                    // Load-more is not triggered while the first page does not fill the screen;
                    // later pages load automatically when the user scrolls to the end.
                    isEnableLoadMoreIfNotFullPage = false
                    setOnLoadMoreListener(LoadMoreListener(this@SimulationYearsActivity, 6))
                }
                /***
                 * 监听选中状态
                 */
                if (realTestDataAdapter.isMock) {
                    // Mock mode only needs one detail listener; past-year mode below also supports
                    // batch selection.
                    realTestDataAdapter.detailListener = SimulationYearsItemListener(this, realTestDataAdapter)
                } else {
                    // The rows are toggled in batch mode and opened otherwise; the ref lets the
                    // listeners read the adapter this page installs.
                    val adapterRef = Ref.ObjectRef<ExamListAapter>().apply { element = realTestDataAdapter }
                    realTestDataAdapter.refreshListener = SelectionChangeListener(adapterRef, this)
                    realTestDataAdapter.setOnItemClickListener(ItemClickListener(realTestDataAdapter, adapterRef, this))
                }
                binding.rvRealTest.adapter = realTestDataAdapter
            } else {
                realTestDataAdapter = binding.rvRealTest.adapter as ExamListAapter
            }
            // When fewer rows arrive than pageSize, this was the last page and the load-more view
            // is hidden; otherwise the next page number is prepared. If pageSize were 10, a reply
            // of 7 rows ends paging, while a reply of 10 rows moves pageNum from 1 to 2.
            realTestDataAdapter?.addData(it)
            if (it.size < chapterReq.pageSize) {
                realTestDataAdapter?.loadMoreModule?.apply { loadMoreEnd(true) }
            } else {
                realTestDataAdapter?.loadMoreModule?.apply { loadMoreComplete() }
                chapterReq.pageNum += 1
            }
        }))
    }

    /**
     * Two independent requests: the banner list (no argument) and the first page of the current
     * chapterReq.
     */
    override fun initData() {
        mViewModel.launch(
            PopListTkContinuation(mViewModel, null),
            mViewModel.popListLiveData,
            false
        )
        requestList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Finds the starting subject by checking which title contains the model-type name, then
        // shows that title in the header; this runs after layoutView, so titles may already carry
        // the mock suffix.
        if (AppConstants.intermediateSubjectIds.values.contains(modelType)) {
            //中级题目
            if (AppConstants.intermediateModelTypeNames.keys.contains(modelType)) {
                val select_name = AppConstants.intermediateModelTypeNames[modelType]!!
                for (index in intermediateTitles.indices) {
                    if (intermediateTitles[index].contains(select_name)) {
                        selectedIndex = index
                        break
                    }
                }
            }
            binding.tvCenterName.text = intermediateTitles[selectedIndex]


        } else {
            //注会题目
            if (AppConstants.modelTypeNames.containsKey(modelType)) {
                val select_name = AppConstants.modelTypeNames[modelType]!!
                for (index in titles.indices) {
                    if (titles[index].contains(select_name)) {
                        selectedIndex = index
                        break
                    }
                }
            }
            binding.tvCenterName.text = titles[selectedIndex]
        }



        // The spacing decoration is added once, so it is not repeated when the adapter is
        // replaced.
        binding.rvRealTest.addItemDecoration(SpaceItemDecoration())
    }

    /***
     * 获取列表请求
     */
    fun requestList() {
        // Intermediate model types always send tag 8; this is set again before each request, since
        // chapterReq is shared.
        if (AppConstants.intermediateModelTypeNames.containsKey(modelType)) {
            chapterReq.tag = 8
        }
        // The reply arrives through practiceLiveData and is handled by the observer in initLister.
        mViewModel.launch(
            ExamListCoroutine(mViewModel, chapterReq, null),
            mViewModel.practiceLiveData,
            false
        )
    }

    override fun layoutView(): View {
        // Reads the extras here because the binding, the tabs and the lazy chapterReq all depend
        // on them.
        modelType = intent.getIntExtra("modelType", -1)
        /***
         * 中级题目
         */
        val tagNameInter =
            AppConstants.intermediateSubjectIds.values.contains(
                modelType
            )

        val isMk = intent.getBooleanExtra("isMk", false)

        isMock = isMk

        // Intermediate types take their label from intermediateModelTypeNames, the others from
        // modelTypeNames.
        val noteTypeName = if (tagNameInter) AppConstants.intermediateModelTypeNames[modelType]
        else AppConstants.modelTypeNames[modelType]!!

        binding.tvNoteType.text = noteTypeName


        parentTag = intent.getIntExtra("pTag", -1)
        // Mock mode shows the filter and hides the tabs and download; past-year mode shows one tab
        // for each entry in AppConstants.tabNames.
        if (isMk) {
            //隐藏tab导航
            binding.llFilter.visibility = View.VISIBLE
            binding.bankTablayout.visibility = View.GONE
            //导出按钮隐藏
            binding.llDownload.visibility = View.GONE
        } else {
            //隐藏筛选
            binding.llFilter.visibility = View.GONE
            binding.bankTablayout.visibility = View.VISIBLE
            //导出按钮
            binding.llDownload.visibility = View.VISIBLE

            for (index in AppConstants.tabNames) {
                val tabA = binding.bankTablayout.newTab().apply {
                    text = index
                }
                binding.bankTablayout.addTab(tabA)
            }
        }

        /***
         * 是否是模拟考试
         */
        if (parentTag == 4) {
            // Parent tag 4 switches both title lists to the mock-exam suffix; the suffix stripping
            // in the tab and dialog handlers keeps the subject lookups unchanged.
            titles = arrayListOf(
                "会计-模拟考试",
                "审计-模拟考试",
                "经济法-模拟考试",
                "税法-模拟考试",
                "财管-模拟考试",
                "战略-模拟考试"
            )
            intermediateTitles = arrayListOf(
                "会计-模拟考试",
                "经济法-模拟考试",
                "财物-模拟考试"
            )
        }



        return binding.root
    }

    //错误返回
    override fun errorData(resultBean: ErrorResultBean?) {
        // Marks the current load-more attempt as failed, so the list can retry instead of staying
        // in the loading state.
        super.errorData(resultBean)
        with(binding.rvRealTest.adapter) {
            val dataAdapter = (this as BaseQuickAdapter<ExamListBean, BaseViewHolder>)
            dataAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * 下载成功后打开PDF
     */
    class PdfOpenCallback(private val activity: SimulationYearsActivity) : MyHttpCallBack<DownLoadResp> {
        /**
         * Opens the downloaded file in MyPdf2Activity, passing its url, its name and the share
         * flag 1.
         */
        override fun onSuccess(result: DownLoadResp, msg: String) {

            val bean1 = result
            val intent = Intent(activity.mContext, MyPdf2Activity::class.java)
            intent.putExtra("pdfUrl", bean1.url)
            intent.putExtra("titleStr", bean1.name)
            intent.putExtra("showShare", 1)
            activity.startActivity(intent)
        }

        /**
         * A failed download does nothing on this page.
         */
        override fun onFail(msg: String) {

        }
    }

    /***
     * 小节选择
     */
    class NotesTypeSelectListener(
        private val activity: SimulationYearsActivity,
        private val isInterm: Boolean
    ) :
        NotesTypeDlg.OnTypeClickListener {
        /**
         * Does nothing when the chosen type is already selected; otherwise it updates the header,
         * the note-type label and selectedIndex, then reloads from page 1, like a tab change.
         * isInterm is fixed by whoever creates the listener and picks the title list and id map.
         */
        override fun onTypeClick(type: Int) {
            val tabPosition = type
            if (activity.selectedIndex != tabPosition) {
                val select_name = if (isInterm)
                    activity.intermediateTitles[tabPosition] else activity.titles[tabPosition]
                activity.binding.tvCenterName.text = select_name
                activity.selectedIndex = tabPosition
                val tabName =
                    select_name.replace("-模拟考试", "").replace("-历年真题", "")
                activity.binding.tvNoteType.text = tabName
                if (isInterm) {
                    //中级会计题目
                    if (AppConstants.intermediateSubjectIds.containsKey(tabName)) {
                        val intermediateId =
                            AppConstants.intermediateSubjectIds[tabName]!!
                        activity.chapterReq.subjectId = intermediateId
                        activity.chapterReq.pageNum = 1
                        activity.requestList()
                    }

                } else {
                    if (AppConstants.subjectIds.containsKey(tabName)) {
                        val id = AppConstants.subjectIds[tabName]!!
                        activity.chapterReq.subjectId = id
                        activity.chapterReq.pageNum = 1
                        activity.requestList()
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Used both as the cleared selFlag value and as the third argument of PractiseChapterReq.
         */
        const val ZERO = 0
    }
}
