/*
 * Shows the chapters of one subject as an expandable list, with a parallel list that holds each
 * chapter's sections. subjectId and position come from the arguments set by create. onResume asks
 * the view model for chapters once per view, and loadChapters fetches one chapter's sections,
 * stamps them and expands that group. The loaded flag is cleared both on view destruction and in
 * errorData, so the next resume requests again.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listeners.QuestionChildClickListener
import app.listeners.QuestionGroupClickListener
import app.listeners.ChapterListUpdater
import app.listeners.ExpandedGroupReloader
import app.listeners.TaggedObserver
import app.data.ChapterStore
import app.ui.binding.FragmentQuestionBankPracticeBinding
import app.viewmodel.QuestionBankPracticeViewModel
import analysis.ui.ChapterListAdapter
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.req.PractiseChapterReq
import com.zaldaren.cpa.utils.DataBus

class QuestionPracticeFragment(): BaseVmFragment<QuestionBankPracticeViewModel>() {


    /**
     * Clearing loaded lets the next onResume retry after a failed request.
     */
    override fun errorData(bean: ErrorResultBean?) {
        loaded = false
        super.errorData(bean)
    }
    //是否加载过
    var loaded = false
    //题库类型
    var subjectId = -1

    var position = -1
    //章节列表数据
    val chapters = ArrayList<ChapterBean>()
    //小节列表数据
    val chapterGroups = ArrayList<ArrayList<ChapterBean>>()
    //列表适配器
    val adapter by lazy {
        ChapterListAdapter(chapters,chapterGroups)
    }
    val recordStore by lazy {
        ChapterStore(activity,"question_record")
    }
    companion object {
        const val DEFAULT_POSITION = 0

        fun create(subjectId: Int,position:Int): QuestionPracticeFragment {
            return QuestionPracticeFragment().apply {
                arguments = Bundle().apply {
                    putInt("subjectId", subjectId)
                    // The key is spelled postion, and onCreateView reads the same spelling, so
                    // both must change together.
                    putInt("postion",position)
                }
            }
        }
    }
    //布局
    val binding by lazy {
        FragmentQuestionBankPracticeBinding.inflate(layoutInflater)
    }

    override fun layoutId() = R.layout.fragment_question_bank_practice

    override fun initView(rootView: View) {
        // Passing null removes the list's default group expand indicator.
        binding.expandableListview.setGroupIndicator(null)
        binding.expandableListview.setAdapter(adapter)
    }

    override fun initData() {

    }
    override fun initLister() {
   //分组点击事件监听
        binding.expandableListview.setOnGroupClickListener(QuestionGroupClickListener(this))
        //子项目点击事件监听
        binding.expandableListview.setOnChildClickListener(QuestionChildClickListener(this))
        //刷新消息监听
        DataBus.getOrCreate<Int>("refreshFlag").observeSticky(this,true, TaggedObserver(1, ExpandedGroupReloader(this)))
        //加载小节数据回调
        mViewModel.chapterListLiveData.observe(viewLifecycleOwner, TaggedObserver(0, ChapterListUpdater(this)))
    }

    /**
     * 加载小节列表
     */
  fun loadChapters(type: Int, subjectId: Int, parentId: Int){
      //请求后端接口
      mViewModel.launchByCallBack({ mViewModel.mService.chapterList(PractiseChapterReq(type, subjectId, chapters[parentId].chapterId)) }, false, object : MyHttpCallBack<ArrayList<ChapterBean>>{
          // The request used chapters[parentId].chapterId, so parentId must index both lists.
          // Example: parentId 2 fetches the sections of chapters[2], stamps each with typeFlag =
          // position and the passed subjectId, swaps them into chapterGroups[2], and expands group
          // 2 with animation.
          override fun onSuccess(data: ArrayList<ChapterBean>, msg: String) {
              val result = (data as ArrayList<ChapterBean>)
              result.forEach {
                  it.typeFlag = position
                  it.subjectId = subjectId
              }
              chapterGroups[parentId].clear()
              chapterGroups[parentId].addAll(result)
              //展开指定列表
              binding.expandableListview.expandGroup(parentId,true)
          }

          // Failures are ignored, so the group keeps its earlier sections and its state is left
          // unchanged.
          override fun onFail(msg: String) {

          }
      })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null bundle makes !! throw, while absent keys read as 0.
        this.subjectId = arguments?.getInt("subjectId")!!
        this.position = arguments?.getInt("postion")!!
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            // position goes first, so the page value given to create (1, 9 or 11 from
            // QuestionBankFragment) selects what the view model loads.
            mViewModel.loadChapters(position,subjectId)
            loaded = true
        }
    }
}
