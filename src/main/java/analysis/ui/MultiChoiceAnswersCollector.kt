/*
 * Turns the selected sub-items of a question into AnswerBeans, marking each 1 when its answer
 * matches and 2 otherwise.
 */
package analysis.ui

import com.zaldaren.cpa.bean.AnswerBean
import com.zaldaren.cpa.bean.QuestionBean
import java.util.ArrayList

class MultiChoiceAnswersCollector(
    private val answers: ArrayList<AnswerBean>,
    private val owner: QuestionAdapter
) : (Int, QuestionBean) -> Unit {
    override fun invoke(position: Int, question: QuestionBean) {
        for (item in question.list!!) {
            if (item.isSelect) {
                // Both ASCII and full-width commas are removed, so rightAnswer "A,B，C" becomes
                // "ABC" and must equal userAnswer exactly.
                val ta = item.rightAnswer.replace(",", "").replace("，", "")
                val isTrue = if (ta == item.userAnswer) 1 else 2
                answers.add(AnswerBean(
                    item.userAnswer,
                    isTrue,
                    item.questionId,
                    owner.questionList[position].questionType
                ))
            }
        }
    }
}
