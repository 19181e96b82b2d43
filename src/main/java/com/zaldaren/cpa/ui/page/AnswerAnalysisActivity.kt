/*
 * Shows the result analysis of one answer card. The card id and a past-record flag are read from
 * the launching intent in layoutView, and initData asks StatusViewModel to load the analysis for
 * that id. The lazyLiveData observer takes the AnalysisResponseBean and fills the score summary,
 * the chapter distribution list and a sectioned question list. The chapter and question lists are
 * cleared and refilled in place so the adapters keep their references. openAnalysis passes the
 * loaded bean on through AnalysisCache.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ActivityClickListener
import analysis.ui.AnalysisListAdapter
import app.dialog.DispatchClickListener
import app.listener.AnswerAnalysisChildClickListener
import app.listener.AnswerAnalysisClickListener
import app.listener.AnswerAnalysisGroupClickListener
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild
import com.zaldaren.cpa.bean.OriginalSection
import com.zaldaren.cpa.network.resp.AnalysisResponseBean
import databinding.ActivityAnswerAnalysisBinding
import app.data.AnalysisCache
import app.data.formatDuration
import app.viewmodel.StatusViewModel

class AnswerAnalysisActivity : BaseVmActivity<StatusViewModel>() {
    /**
     * Stays -1 until layoutView reads the intent; -1 is also the default when the extra is absent.
     */
    var cardId = -1
    var pasRecord: Boolean? = false

    override fun layoutView(): View {
        cardId = intent.getIntExtra("cardId", -1)
        // The intent key is "pasRecd", so the sender must use that exact spelling.
        pasRecord = intent.getBooleanExtra("pasRecd", false)
        return binding.root
    }

    /**
     * Inflated with no parent on first access; layoutView returns its root, so later uses share
     * this one view tree.
     */
    val binding by lazy {
        ActivityAnswerAnalysisBinding.bind(layoutInflater.inflate(R.layout.activity_answer_analysis, null, false))
    }

    override fun initData() {
        // Sends whatever cardId holds now, so layoutView must have read the intent first or the
        // request goes out with -1.
        mViewModel.findAnalyse(cardId)
    }

    /**
     * chapterChildLists[i] holds the children of chapterBeans[i]; both lists must keep the same
     * length and order for the adapter.
     */
    val chapterBeans = ArrayList<ExamErrorBookBean>()
    val chapterChildLists = ArrayList<ArrayList<ExamErrorBookChild>>()
    val chapterAdapter by lazy { AnalysisListAdapter(chapterBeans, chapterChildLists) }
    val whiteColor by lazy { mContext.getColor(R.color.white) }
    val textColor by lazy { mContext.getColor(R.color.c_141623) }
    /**
     * Set on each emission; openAnalysis checks isInitialized because no data may have arrived
     * yet.
     */
    lateinit var mAnalysisResponseBean: AnalysisResponseBean

    override fun initLister() {
        binding.llToobarBack.setOnClickListener { finish() }
        binding.tvAllAnalysis.setOnClickListener(ActivityClickListener(this, 7))
        binding.distributionListview.setOnGroupClickListener(AnswerAnalysisGroupClickListener(this))
        binding.distributionListview.setOnChildClickListener(AnswerAnalysisChildClickListener(this))
        binding.tvWrongAnalysis.setOnClickListener(DispatchClickListener(this, 11))
        binding.tvLook.setOnClickListener(AnswerAnalysisClickListener(this, 1))

        mViewModel.apply {
            lazyLiveData.observe(this@AnswerAnalysisActivity) {
                mAnalysisResponseBean = it as AnalysisResponseBean
                binding.tvAnalyTitle.text = (it as AnalysisResponseBean).chapterName
                // The distribution block appears only when chapterList has items and tag is 4; any
                // other tag hides it even if chapters exist.
                if (it.chapterList.isNullOrEmpty().not() && 4 == it.tag) {
                    binding.llTestDistribution.visibility = View.VISIBLE
                    chapterBeans.clear()
                    chapterChildLists.clear()
                    it.chapterList.forEach { itChild ->
                        chapterBeans.add(itChild)
                        itChild.list.forEach { node ->
                            node.typeFlag = 1
                            node.subjectId = it.subjectId
                        }
                        // The child list is added by reference, so later changes to these nodes
                        // also show in the adapter.
                        chapterChildLists.add(itChild.list)
                    }
                    chapterAdapter.notifyDataSetChanged()
                } else {
                    binding.llTestDistribution.visibility = View.GONE
                }
                binding.analyTop.tvAnswerTime.text = formatDuration((it as AnalysisResponseBean).answerTime)
                binding.analyTop.tvFenA.text = it.singleFraction.toString()
                binding.analyTop.cpvProgressA.progress = it.singleAccuracy
                binding.analyTop.tvAccuracyA.text = "我的正确率：${it.singleAccuracy}%"
                binding.analyTop.tvFenB.text = it.manyFraction.toString()
                binding.analyTop.cpvProgress.progress = it.manyAccuracy
                binding.analyTop.tvAccuracyB.text = "我的正确率：${it.manyAccuracy}%"
                binding.tvAverage.text = "${it.average}%"
                binding.tvRanking.text = it.ranking.toString()
                binding.tvAllNum.text = "（客观题共 ${it.allNum} 题）"
                binding.totalRightNum.text = "${it.allCorrectNum}"
                binding.tvAllNoAnswerNum.text = "${it.allNoAnswerNum}"
                binding.tvAllWrongNum.text = "${it.allWrongNum}"

                // Runs for every response, after the loop above, so with tag 4 the children end
                // with typeFlag 4, not the 1 set earlier.
                it.chapterList.forEach { node ->
                    (node as ExamErrorBookBean).apply {
                        typeFlag = it.tag
                        subjectId = it.subjectId
                        node.list.forEach { itChild ->
                            itChild.typeFlag = typeFlag
                            itChild.subjectId = it.subjectId
                        }
                    }
                }

                // The single-choice block is hidden when there are no single-choice questions; llB
                // below follows the same rule for multiple choice.
                binding.analyTop.llA.visibility =
                    if (it.singleAllNum == 0) View.GONE else View.VISIBLE
                // The counts are bold and coloured through inline HTML tags that Html.fromHtml
                // turns into styled text.
                binding.tvText1.text =
                    Html.fromHtml(
                        "单选题共 <b><font color='#141623'>${it.singleAllNum}</font></b> 题，" +
                            "答对 <b><font color='#10CB7D'>${it.singleCorrectNum}</font></b> 题，" +
                            "未作答 <b>${it.singleNoAnswerNum}</b> 题"
                    )
                binding.analyTop.llB.visibility = if (it.manyAllNum == 0) View.GONE else View.VISIBLE
                binding.tvText2.text = Html.fromHtml(
                    "多选题共 <b><font color='#141623'>${it.manyAllNum}</font></b> 题，" +
                        "答对 <b><font color='#10CB7D'>${it.manyCorrectNum}</font></b> 题，" +
                        "未作答 <b>${it.manyNoAnswerNum}</b> 题"
                )

                // Questions grouped by choice type; comprehensive questions (1005) expand into their sub-questions
                var index = 0
                // groupBy keeps keys in order of first appearance, so sections follow the order of
                // the questions; each group gets a header row followed by its question rows.
                val comList = it.questions.groupBy { item -> item.choiceTypeName }
                val listNodes = ArrayList<OriginalSection>()
                comList.forEach { (first, second) ->
                    listNodes.add(OriginalSection(true, first))
                    second.forEachIndexed { i, bean ->
                        if (bean.choiceTypeId == 1005) {
                            index++
                            bean.comprehensive?.let { comItem ->
                                val size = comItem.size
                                // Each sub-question of a comprehensive question gets its own row.
                                // indexChildren_ is 1-based and showIndex_ is 0-based, and all
                                // subs share allIndexChild_. Because index is raised before this
                                // loop, two plain questions (0 and 1) followed by a comprehensive
                                // one give its subs 3. A null comprehensive adds no rows but still
                                // raises index.
                                comItem.forEachIndexed { _child, item ->
                                    listNodes.add(OriginalSection(false, item).also {
                                        item.indexChildren_ = _child.plus(1)
                                        item.childrenLast_ = size.minus(1) == _child
                                        item.allIndexChild_ = index
                                        item.showIndex_ = _child
                                    })
                                }
                            }
                        } else {
                            // For plain questions the numbering goes on the section object, not
                            // the bean. allIndexChild takes index before it is raised, so the
                            // first plain question is 0. childrenLast marks the last item of its
                            // group.
                            listNodes.add(OriginalSection(
                                false, bean).also { item ->
                                    item.indexChildren = i.plus(1)
                                    item.childrenLast = second.size.minus(1) == i
                                    item.allIndexChild = index
                                }
                            )
                            index++
                        }
                    }
                }
                // Refilled in place because sectionAdapter was built around this same list.
                sections.clear()
                sections.addAll(listNodes)
                sectionAdapter.notifyDataSetChanged()
            }
        }
    }

    val sections = ArrayList<OriginalSection>()
    val sectionAdapter by lazy {
        AnswerAnalysisAdapter(this@AnswerAnalysisActivity, sections)
    }

    override fun initView(bundle: Bundle?) {
        // The past-record row shows only when the intent flag was false or missing.
        binding.llPastRecd.visibility = if (false == pasRecord) View.VISIBLE else View.GONE
        // A null indicator removes the default expand arrow from the group rows.
        binding.distributionListview.setGroupIndicator(null)
        binding.distributionListview.setAdapter(chapterAdapter)
        binding.myRecyclerView.apply {
            sectionAdapter.setOnItemClickListener { _, _, _ -> }
            adapter = sectionAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                }
            })
        }
    }

    /**
     * Does nothing until a response has arrived. The Intent carries no extras, so the bean, with
     * allFlag set, reaches AnalysisActivity only through AnalysisCache.
     */
    fun openAnalysis(mAllFlag: String) {
        if (this::mAnalysisResponseBean.isInitialized) {
            mAnalysisResponseBean.allFlag = mAllFlag
            AnalysisCache.instance.apply {
                // Inside apply the bare name is the cache's property, so the right-hand side must
                // be qualified to read the activity's field.
                mAnalysisResponseBean = this@AnswerAnalysisActivity.mAnalysisResponseBean
            }
            startActivity(Intent(mContext, AnalysisActivity::class.java))
        }
    }

    companion object {
        const val ZERO = 0
    }
}
