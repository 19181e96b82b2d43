/*
 * Stores each clicked answer on its question without marking it selected or moving the pager.
 */
package analysis.ui

import com.zaldaren.cpa.widget.ChoiceViewEvents

/**
 * 多选题事件转发
 */
class MultipleChoiceClickListener(private val owner: QuestionAdapter, private val position: Int) : ChoiceViewEvents.AnswerSelectListener {
    override fun onOptionClick(answer: String) {
        owner.questionList[position].userAnswer = answer
    }
}
