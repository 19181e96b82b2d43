/*
 * Builds the answer card for the questions passed in the "data" extra and shows it in an
 * AnswerCardView. Each question becomes a numbered entry under a header for its type, and is
 * marked answered or not. Tapping an entry returns its position to the caller and closes the
 * screen. The commit button gets the SaveRequestBody taken from AnalysisCache, and the back button
 * gets a ClickDispatcher2. The commit handlers read and write questionRecordCache through this
 * activity.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import analysis.ui.AnswerCardData
import analysis.ui.ClickDispatcher2
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.QuestionType
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.ui.view.AnswerCardView
import app.data.AnalysisCache
import app.data.ChapterStore
import app.viewmodel.QuestionViewModel

class AnswerCardActivity : BaseActivity() {
    /**
     * Local copy of the intent list, replaced as a whole each time initView reads the extra.
     */
    private val questions = ArrayList<QuestionBean>()
    /**
     * 初始化视图
     *
     * @param bundle bundle
     */
    override fun initView(bundle: Bundle?) {
        // If the extra is missing, the card gets no data, but the click listeners below are still
        // attached.
        intent.getParcelableArrayListExtra<QuestionBean>("data")?.let {
            questions.clear()
            questions.addAll(it)
            val data = ArrayList<AnswerCardData.AnswerCardItem>()
            val singleList = ArrayList<AnswerCardData.AnswerCardItem>()
            // Each group starts with a header entry built as (0, 1, title), while question entries
            // use (number, 2). Only the single-choice header is created with selected = true.
            singleList.add(AnswerCardData.AnswerCardItem(0, 1, selected = true, title = "单选题"))
            val multiList = ArrayList<AnswerCardData.AnswerCardItem>()
            multiList.add(AnswerCardData.AnswerCardItem(0, 1, title = "多选题"))
            val calList = ArrayList<AnswerCardData.AnswerCardItem>()
            calList.add(AnswerCardData.AnswerCardItem(0, 1, title = "计算分析题"))
            val judgeList = ArrayList<AnswerCardData.AnswerCardItem>()
            judgeList.add(AnswerCardData.AnswerCardItem(0, 1, title = "判断题"))
            val orList = ArrayList<AnswerCardData.AnswerCardItem>()
            orList.add(AnswerCardData.AnswerCardItem(0, 1, title = "不定项选择题"))
            // Numbers are index + 1 over the whole list, not within a group. For example, if the
            // third question is multiple choice, it appears as 3 under the multiple-choice header.
            // Types that reach the else branch get no entry, so their numbers are missing from the
            // card.
            it.forEachIndexed { index, questionBean ->
                when(questionBean.getType()) {
                    QuestionType.SINGLE -> {
                        val item = AnswerCardData.AnswerCardItem(index+1, 2)
                        // Single-choice, true/false and the CASE group use isSelect, while
                        // multiple choice checks for a non-empty userAnswer.
                        item.answered = questionBean.isSelect
                        singleList.add(item)
                    }
                    QuestionType.MULTIPLE -> {
                        val item = AnswerCardData.AnswerCardItem(index+1, 2)
                        item.answered = questionBean.userAnswer.isNotEmpty()
                        multiList.add(item)
                    }
                    QuestionType.SUBJECTIVE,QuestionType.CALCULATION -> {
                        val item = AnswerCardData.AnswerCardItem(index+1, 2)
                        // An entry counts as answered if any sub-question has a non-empty
                        // userAnswer. For these two types subjectiveQuestionList must be non-null,
                        // because the !! throws otherwise.
                        questionBean.subjectiveQuestionList!!.forEach {
                            if (it.userAnswer.isNotEmpty()) {
                                item.answered = true
                            }
                        }
                        calList.add(item)
                    }
                    QuestionType.DETERMINE -> {
                        val item = AnswerCardData.AnswerCardItem(index+1, 2)
                        item.answered = questionBean.isSelect
                        judgeList.add(item)
                    }
                    QuestionType.CASE -> {
                        val item = AnswerCardData.AnswerCardItem(index+1, 2)
                        item.answered = questionBean.isSelect
                        orList.add(item)
                    }
                    else -> {}
                }
            }
            // A size above 1 means the group has at least one question besides its header, so
            // empty groups are left out. Groups are added in a fixed order: single, multiple,
            // calculation, true/false, then indefinite choice.
            if (singleList.size>1) data.addAll(singleList)
            if (multiList.size>1) data.addAll(multiList)
            if (calList.size>1) data.addAll(calList)
            if (judgeList.size>1) data.addAll(judgeList)
            if (orList.size>1) data.addAll(orList)
            cardView.setData(data)
        }

        cardView.setAnswerClickListener(object : AnswerCardData.AnswerClickListener {
            override fun onAnswerClick(position: Int) {
                val intent = Intent()

                // The caller gets the tapped entry's number under "position" together with
                // RESULT_OK.
                intent.putExtra("position", position)

                this@AnswerCardActivity.setResult(RESULT_OK, intent)
                this@AnswerCardActivity.finish()
            }

        })
        // remove takes the body out of the cache, so it can be read only once. An entry must exist
        // under "answer", since the non-null cast throws on a missing value.
        val body = AnalysisCache.getInstance().dataMap.remove("answer")as SaveRequestBody
        cardView.commit.setOnClickListener(CommitClickListener(body, 4,this@AnswerCardActivity))
        cardView.back.setOnClickListener(ClickDispatcher2(this,11))
    }

    /**
     * 加载主UI
     *
     * @return 所依赖的视图
     */
    override fun layoutView(): View {
        return cardView
    }

    /**
     * Created lazily on first use, and the same instance is returned by layoutView and set up in
     * initView.
     */
    private val cardView by lazy {
        AnswerCardView(this)
    }
    val viewModel by viewModels<QuestionViewModel>()
    val questionRecordCache by lazy {
        // Store named "question_record", whose save and marker keys the commit handlers clear and
        // rewrite.
        ChapterStore(this, "question_record")
    }
}
