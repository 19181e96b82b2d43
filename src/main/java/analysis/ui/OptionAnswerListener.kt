/*
 * Records a chosen option on one question, marks that question selected and moves the owner's
 * pager forward one page.
 */
package analysis.ui

import com.zaldaren.cpa.widget.DetermineAdapter

class OptionAnswerListener(val owner: QuestionPagerAdapter, val position: Int) :
    DetermineAdapter.OnChoiceClickListener {

    override fun onOptionChosen(answer: String) {
        // With itemCount 5, a choice on position 2 moves to page 3, while position 4 stays on 4.
        owner.viewPager.currentItem =
            if (position == owner.itemCount - 1) position else position + 1
        owner.questionList[position].isSelect = true
        owner.questionList[position].userAnswer = answer
    }
}
