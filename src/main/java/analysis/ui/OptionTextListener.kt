/*
 * Stores a clicked option's text as the answer for the question at the given position.
 */
package analysis.ui

import com.zaldaren.cpa.widget.ChoiceViewEvents

class OptionTextListener(val owner: QuestionPagerAdapter, val position: Int) :
    ChoiceViewEvents.AnswerSelectListener {

    override fun onOptionClick(answer: String) {
        owner.questionList[position].userAnswer = answer
    }
}
