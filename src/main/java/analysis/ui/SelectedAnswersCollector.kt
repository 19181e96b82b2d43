/*
 * Adds one AnswerBean per selected option, scored 1 or 0, and counts correct ones in the shared
 * correctCount. For example, two selected options with one correct add two answers and one to the
 * count.
 */
package analysis.ui

import com.zaldaren.cpa.bean.AnswerBean
import com.zaldaren.cpa.bean.SingleQuestionBean
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class SelectedAnswersCollector(
    private val answers: ArrayList<AnswerBean>,
    private val owner: QuestionAdapter,
    private val correctCount: Ref.IntRef
) : (Int, ArrayList<SingleQuestionBean>) -> Unit {
    override fun invoke(position: Int, list: ArrayList<SingleQuestionBean>) {
        for (item in list) {
            if (item.isSelect) {
                val isTrue = if (item.isTrue) 1 else 0
                answers.add(AnswerBean(
                    item.letter,
                    isTrue,
                    owner.questionList[position].questionId,
                    owner.questionList[position].questionType
                ))
                // IntRef lets the caller read the running total after invoke returns.
                if (item.isTrue) correctCount.element++
            }
        }
    }
}
