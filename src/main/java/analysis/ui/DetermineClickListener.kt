/*
 * Records a true/false answer for one pager position. It moves to the next page, or stays put on
 * the last one, then marks the question selected and stores the answer.
 */
package analysis.ui

import com.zaldaren.cpa.widget.DetermineAdapter

/**
 * 判断题事件监听转发
 */
class DetermineClickListener(private val owner: QuestionAdapter, private val position: Int) : DetermineAdapter.OnChoiceClickListener {
    override fun onOptionChosen(answer: String) {
        owner.viewPager.currentItem = if (position == owner.getItemCount() - 1)
            position else
            position + 1
        owner.questionList[position].isSelect = true
        owner.questionList[position].userAnswer = answer
    }
}
