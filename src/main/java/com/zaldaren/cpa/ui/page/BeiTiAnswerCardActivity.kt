/*
 * Builds an answer card from the parcelable question list passed in as "data". Questions are
 * grouped into single, multiple, subjective and true/false sections, in that order. Each section
 * begins with a header item, and each question is marked as answered or not. Tapping an item sends
 * the matching pager index back with RESULT_OK and closes the screen.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.AnswerCardData
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.click.IndexedClickListener
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.QuestionType
import com.zaldaren.cpa.ui.view.BeiTiAnswerCardView
import app.data.ChapterStore
import app.viewmodel.QuestionViewModel
import java.util.ArrayList

class BeiTiAnswerCardActivity : BaseActivity() {
    private val answerCardView: BeiTiAnswerCardView by lazy {
        BeiTiAnswerCardView(this)
    }

    /**
     * A copy of the incoming questions; it is cleared first, so a second initView does not add
     * duplicates.
     */
    private val questionList: ArrayList<QuestionBean> = arrayListOf()

    private val viewModel: QuestionViewModel by viewModels()

    private val questionRecordStore: ChapterStore by lazy {
        ChapterStore(this, "question_record")
    }



    override fun layoutView(): View {
        return answerCardView
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, no card data is set, but the click listeners below are still
        // attached.
        val questions: ArrayList<QuestionBean>? = intent.getParcelableArrayListExtra("data")

        if (questions != null) {
            questionList.clear()
            questionList.addAll(questions)

            val answerCardItems = ArrayList<AnswerCardData.AnswerCardItem>()
            // Every section starts with a header item (second argument 1, plus a title). Only the
            // single-choice header has the third argument set to true. Question items use 2 and a
            // null title.
            val singleItems = arrayListOf(AnswerCardData.AnswerCardItem(0, 1, true, "单选题"))
            val multipleItems = arrayListOf(AnswerCardData.AnswerCardItem(0, 1, false, "多选题"))
            val subjectiveItems = arrayListOf(AnswerCardData.AnswerCardItem(0, 1, false, "综合题"))
            val determineItems = arrayListOf(AnswerCardData.AnswerCardItem(0, 1, false, "判断题"))

            for ((index, question) in questions.withIndex()) {
                when (question.getType()) {
                    QuestionType.SINGLE -> {
                        // Items carry index + 1, so the first question in the list is numbered 1.
                        val item = AnswerCardData.AnswerCardItem(index + 1, 2, false, null)
                        item.isSelected = question.isSelect
                        singleItems.add(item)
                    }
                    QuestionType.MULTIPLE -> {
                        val item = AnswerCardData.AnswerCardItem(index + 1, 2, false, null)
                        // A multiple-choice question counts as answered once its userAnswer is not
                        // empty.
                        item.isSelected = question.userAnswer.length > 0
                        multipleItems.add(item)
                    }
                    QuestionType.SUBJECTIVE, QuestionType.CALCULATION -> {
                        val item = AnswerCardData.AnswerCardItem(index + 1, 2, false, null)
                        // A subjective or calculation question counts as answered if any of its
                        // child questions has a non-empty answer. Its child list must not be null.
                        for (childQuestion in question.subjectiveQuestionList!!){
                            if (childQuestion.userAnswer.length > 0){
                                item.isSelected = true
                            }
                        }
                        subjectiveItems.add(item)
                    }

                    QuestionType.DETERMINE -> {
                        val item = AnswerCardData.AnswerCardItem(index + 1, 2, false, null)
                        item.isSelected = question.isSelect
                        determineItems.add(item)
                    }

                    else -> {}
                }
            }
            // A size above 1 means the section has at least one question besides its header, so
            // empty sections are left out.
            if (singleItems.size > 1) {
                answerCardItems.addAll(singleItems)
            }
            if (multipleItems.size > 1) {
                answerCardItems.addAll(multipleItems)
            }

            if (subjectiveItems.size > 1) {
                answerCardItems.addAll(subjectiveItems)
            }

            if (determineItems.size > 1) {
                answerCardItems.addAll(determineItems)
            }

            answerCardView.setData(answerCardItems)
        }

        answerCardView.setAnswerClickListener(object : AnswerCardData.AnswerClickListener {
            override fun onAnswerClick(position: Int) {
                // 处理跳转到其它地方答题的逻辑
                val intent = Intent()
                // Subtracting 1 turns the 1-based item number back into a pager index; tapping 5
                // returns 4, which BeiTiActivity sets as the current page.
                intent.putExtra("position", position - 1)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        // The back button gets IndexedClickListener with index 11.
        answerCardView.back.setOnClickListener(IndexedClickListener(this, 11))
    }

}
