/*
 * Shows a subject's practice statistics: a summary card, single- and multiple-choice counts, a
 * rate chart and an expandable chapter list. initView reads subject, tag, index and a parcelable
 * dto from the arguments. onResume launches the summary request through the view model, and the
 * observer registered in initLister fills every view from the single SummarizeNewResp it receives.
 * dataLoaded limits the request to once per view; it is cleared on error or when the view is
 * destroyed, so the next resume requests again.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analysis.ui.ChapterPercentAdapter
import app.data.WeChatHelper
import app.listeners.FenXiChildClickListener
import app.listeners.FenXiGroupClickListener
import app.listeners.ScrollScreenshotTask
import app.listeners.TaggedObserver
import databinding.FragmentFenxiBinding
import app.viewmodel.AnalysisViewModel
import app.viewmodel.SummarizeNewCoroutine as DetermineClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild
import com.zaldaren.cpa.bean.FenXiTopDto
import com.zaldaren.cpa.network.resp.SummarizeNewResp
import app.data.AppConstants
import androidx.core.text.HtmlCompat as HtmlUtils

class FenXiFragment : BaseVmFragment<AnalysisViewModel>() {

    private var topDto: FenXiTopDto? = null
    var subjectId = 1014
    private var tag = 1
    private var sIndex = 0
    var dataLoaded = false

    private val groupList = arrayListOf<ExamErrorBookBean>()
    val childLists = arrayListOf<ArrayList<ExamErrorBookChild>>()

    private val adapter: ChapterPercentAdapter by lazy {
        ChapterPercentAdapter(groupList, childLists)
    }
    val binding by lazy {
        FragmentFenxiBinding.inflate(layoutInflater)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_fenxi
    }

    override fun initView(rootView: View) {
        // The dto may be null here, but onResume dereferences it with !!, so callers must supply
        // it.
        topDto = arguments?.getParcelable("dto")
        subjectId = arguments!!.getInt("subjectId", 1014)
        tag = arguments!!.getInt("tag", 1)
        // Throws when the fragment has no arguments.
        sIndex = arguments?.getInt("sIndex", 0)!!
        binding.newPCard.title.text = "数据总览"
        binding.newPCard.imageDrop.visibility = View.INVISIBLE
        binding.newPCard.text6.visibility = View.INVISIBLE
        binding.expandableListview.setGroupIndicator(null)
        binding.expandableListview.setAdapter(adapter)
        // showTip replaces this text when a tip is shown.
        binding.topView.text = "本周${AppConstants.subjectNames[subjectId]}做题统计"
    }

    override fun initData() {
        // Data is requested in onResume
    }

    override fun initLister() {
        binding.expandableListview.setOnGroupClickListener(FenXiGroupClickListener(this))
        binding.expandableListview.setOnChildClickListener(FenXiChildClickListener(this))
        mViewModel.summarizeResult.observe(viewLifecycleOwner, TaggedObserver(1){ result->
            result as SummarizeNewResp
            binding.newPCard.apply {
                iText1.text = result.qnumber.toString()
                iText2.text = result.trueNum.toString()
                iText3.text = "${result.accuracy}%"
                // For example, a total of 120 and a qnumber of 30 fill a quarter of the bar, and
                // 30/120 is shown below it.
                progress.max = result.total
                progress.progress = result.qnumber
                val text = "<font color='#9395A4'>练习进度：</font>" +
                        "<font color='#141623'>${result.percent}%</font>"
                // Compact mode renders the two font spans as inline styled text without extra
                // paragraph spacing.
                iText4.text = HtmlUtils.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
                iText5.text = "${result.qnumber}/${result.total}"
            }
            binding.tvDxZs.text = result.singleQnumber.toString()
            binding.tvDxZql.text = "${result.singleAccuracy}%"
            binding.tvDuoxuan.text = result.multipleQnumber.toString()
            binding.tvmultipleAccuracy.text = "${result.multipleAccuracy}%"
            // sIndex picks the chart's second argument: 0 gives 3, 1 gives 2, and any other value,
            // such as 5, gives 1.
            when(sIndex) {
                0 -> {
                    binding.cvChart.setRateData(result.successRate, 3)
                }
                1 -> {
                    binding.cvChart.setRateData(result.successRate, 2)
                }
                else -> {
                    binding.cvChart.setRateData(result.successRate, 1)
                }
            }
            // Both lists are cleared and refilled together, so childLists[i] always holds the
            // children of groupList[i].
            groupList.clear()
            childLists.clear()
            result.accuracyMin.forEach { chapter ->
                groupList.add(chapter)
                chapter.list.forEach {
                    // This changes the response's own child objects, so childLists holds the same
                    // instances the chapter carries.
                    it.typeFlag = 1
                    it.subjectId = chapter.subjectId
                }
                childLists.add(chapter.list)
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun errorData(bean: ErrorResultBean?) {
        super.errorData(bean)
        dataLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // The flag is set right after launching rather than when data arrives, so a resume while
        // the request is pending does not start another one. A hidden fragment skips loading until
        // it resumes while visible.
        if (!dataLoaded && !isHidden) {
            mViewModel.launch(DetermineClickListener(mViewModel, subjectId, tag, sIndex, topDto!!.value, null), mViewModel.summarizeResult)
            dataLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
    }

    /**
     * The screenshot task is posted to the top view, so it runs after the current main-thread
     * work, once the new text and visibility have been applied.
     */
    fun showTip(vx: WeChatHelper, tipString: String, subjectId: Int) {
        binding.bootomView.visibility = View.VISIBLE
        binding.topView.visibility = View.VISIBLE
        binding.topView.text = tipString
        binding.topView.post(ScrollScreenshotTask(this, subjectId, vx))
    }
}
