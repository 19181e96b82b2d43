/*
 * Stores the chosen option as the question's answer, without changing its selection flag or page.
 */
package analysis.ui

import com.zaldaren.cpa.widget.DetermineAdapter

class OptionChoiceListener(val owner: QuestionPagerAdapter, val position: Int) :
    DetermineAdapter.OnChoiceClickListener {

    override fun onOptionChosen(answer: String) {
        owner.questionList[position].userAnswer = answer
    }
}
