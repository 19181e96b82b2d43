/*
 * Turns the cached answer card into analysis pages. initView filters the card's questions and
 * converts each one to an AnalysisBean through toAnalysisBean, which uses options, subjective and
 * caseBean for the option colours and nested parts. It submits the list to AnalysisAdapter and
 * then jumps to the requested page. initLister wires the toolbar buttons and keeps the collect
 * icon in step with the page on screen, both when the page changes and when StatusViewModel
 * reports a new state. Both callbacks read the adapter's items list, and the collect observer
 * changes an item's collection flag in place.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import analysis.ui.ActivityClickListener
import analysis.ui.AnalysisAdapter
import analysis.ui.AnswerCardClickListener
import analysis.ui.ClickDispatcher
import app.callback.ResultHandler
import app.data.AnalysisCache
import app.dialog.DispatchClickListener
import app.ui.click.IndexedClickListener
import app.viewmodel.QuestionViewModel
import app.viewmodel.StatusViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.base.PageLambdaObserver
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.bean.AnalysisQuestionBean
import com.zaldaren.cpa.bean.AnalysisSubjectiveQuestion
import com.zaldaren.cpa.network.req.Comprehensive
import com.zaldaren.cpa.network.resp.Question
import com.zaldaren.cpa.ui.custom.AnalysisQuestionAdapter.ItemColorStyle
import com.zaldaren.cpa.ui.view.AnalysisActivityView

/**
 * Analysis of an answered card, one question per page. The card comes from AnalysisCache
 * ("mAnalysisResponseBean"): allFlag "1" shows every question, any other value only the questions
 * not answered right. The "fromPost" extra opens the page of that question.
 */
class AnalysisActivity : BaseActivity() {
    /**
     * Created on first access; layoutView returns this same instance, and the other members reach
     * the buttons and the pager through it.
     */
    val activityView by lazy { AnalysisActivityView(this) }

    /** Notes and note images of the pages. */
    val viewModel: QuestionViewModel by viewModels()

    /** Collect requests of the collection button. */
    val questionViewModel: StatusViewModel by viewModels()
    /**
     * Assigned first thing in initView; the page callback and the collect observer both read it,
     * so initView has to run before either can fire.
     */
    lateinit var adapter: AnalysisAdapter

    /** The chapter (or paper) the card was answered on, sent with an error report. */
    @JvmField var title = ""

    override fun layoutView(): View = activityView

    override fun initView(bundle: Bundle?) {
        adapter = AnalysisAdapter(this, viewModel)
        activityView.viewPager.adapter = adapter
        // With no cached card the method ends here: the pager keeps an empty adapter and title
        // stays empty.
        val bean = AnalysisCache.getInstance().mAnalysisResponseBean ?: return
        val all = bean.allFlag == "1"
        title = bean.chapterId.toString()
        // E.g. with allFlag "0" and three questions whose answerFlag is 1, 0 and 2, only the last
        // two become pages; the card's subjectId and tag are copied into every page.
        adapter.submitList(bean.questions.filter { all || it.answerFlag != 1 }.map { toAnalysisBean(it, bean.subjectId, bean.tag) })
        // Without a "fromPost" extra the pager opens on INITIAL_VALUE, the first page; false jumps
        // there without the scroll animation.
        activityView.viewPager.setCurrentItem(intent.getIntExtra("fromPost", INITIAL_VALUE), false)
    }

    override fun initLister() {
        // registerForActivityResult must be called before the activity reaches STARTED, so
        // initLister has to run while the activity is being created.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 1))
        activityView.back.setOnClickListener(ActivityClickListener(this, 6))
        activityView.collection.setOnClickListener(DispatchClickListener(this, 9))
        activityView.answerCard.setOnClickListener(AnswerCardClickListener(launcher, 2, this))
        activityView.help.setOnClickListener(IndexedClickListener(this, 7))
        activityView.setting.setOnClickListener(ClickDispatcher(this, 9))
        activityView.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adapter.selectedPosition = position
                // Reads the collected flag of the page just selected, so the icon matches the
                // question on screen after a swipe.
                showCollection(adapter.items[position].collection)
            }
        })
        // The collect request answers with the new state of the question on screen.
        questionViewModel.flagLiveData.observe(this, PageLambdaObserver(7) {
            adapter.items[activityView.viewPager.currentItem].collection = it as Boolean
            showCollection(it)
        })
    }

    private fun showCollection(collected: Boolean) {
        activityView.collection.setImageResource(if (collected) R.mipmap.icon_practise_collect_selected else R.mipmap.icon_practise_collect)
    }

    /**
     * Options the user picked wrongly are red, right ones green; the right answer joins the tags
     * of the right options, e.g. "AC".
     */
    private fun toAnalysisBean(q: Question, subjectId: Int, tag: Int) = AnalysisBean(
        content = q.title,
        type = q.choiceTypeId,
        collection = q.isCollect,
        keyPoint = q.chapterName,
        option = options(q.options.map { Triple(it.tag, it.description, it.answerFlag) }, q.userAnswer),
        subjectiveQuestionList = if (q.choiceTypeId == 1003 || q.choiceTypeId == 6) subjective(q.comprehensive) else null,
        analysis = q.analysis,
        userAnswer = q.userAnswer,
        trueAnswer = q.options.filter { it.answerFlag == 1 }.joinToString("") { it.tag },
        note = q.tquestionNotes?.content,
        video = q.video,
        img = q.img,
        answerQuestionVo = q.answerQuestionVo,
        answerFlag = q.answerFlag,
        sourceId = q.questionId,
        subjectId = subjectId,
        tag = tag,
        noteId = q.tquestionNotes?.id,
        chapterId = q.chapterId.toString(),
        caseList = if (q.choiceTypeId == 1005) ArrayList(q.comprehensive.map { caseBean(it, subjectId, tag) }) else null,
        choiceTypeName = q.choiceTypeName,
    )

    /**
     * Maps one entry of a case question the way toAnalysisBean does, but passes no video, img,
     * subjective list or case list, so those keep AnalysisBean's defaults and entries do not nest
     * further.
     */
    private fun caseBean(c: Comprehensive, subjectId: Int, tag: Int) = AnalysisBean(
        content = c.title,
        type = c.choiceTypeId,
        collection = c.isCollect,
        keyPoint = c.chapterName,
        option = options(c.options.map { Triple(it.tag, it.description, it.answerFlag) }, c.userAnswer),
        analysis = c.analysis,
        userAnswer = c.userAnswer,
        trueAnswer = c.options.filter { it.answerFlag == 1 }.joinToString("") { it.tag },
        note = c.tquestionNotes?.content,
        answerQuestionVo = c.answerQuestionVo,
        answerFlag = c.answerFlag,
        sourceId = c.questionId,
        subjectId = subjectId,
        tag = tag,
        noteId = c.tquestionNotes?.id,
        chapterId = c.chapterId.toString(),
        choiceTypeName = c.choiceTypeName,
    )

    /**
     * trueAnswer is the description of the first option, and rightAnswers only when that is null,
     * for example when the entry has no options.
     */
    private fun subjective(list: List<Comprehensive>) = ArrayList(list.map {
        AnalysisSubjectiveQuestion(
            question = it.title,
            userAnswer = it.userAnswer,
            questionId = it.questionId,
            questionType = it.choiceTypeId,
            analysis = it.analysis,
            trueAnswer = it.options.firstOrNull()?.description ?: it.rightAnswers,
            tQuestionNotes = it.tquestionNotes
        )
    })

    /**
     * An option counts as picked when userAnswer contains its tag; the right-answer test comes
     * first, so a right option the user missed is also green. E.g. userAnswer "AB" with A right
     * gives A green, B red, C default. The list is sorted by tag, while trueAnswer keeps the
     * source order of the options.
     */
    private fun options(options: List<Triple<String, String, Int>>, userAnswer: String) =
        ArrayList(options.map { (tag, description, answerFlag) ->
            val color = when {
                answerFlag == 1 -> ItemColorStyle.GREEN
                userAnswer.contains(tag) -> ItemColorStyle.RED
                else -> ItemColorStyle.DEFAULT
            }
            AnalysisQuestionBean(description, color, tag)
        }.sortedBy { it.tag })

    companion object {
        const val INITIAL_VALUE = 0
    }
}
