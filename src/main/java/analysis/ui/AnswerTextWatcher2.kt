package analysis.ui

import android.text.Editable
import android.text.TextWatcher

import com.zaldaren.cpa.bean.AnalysisSubjectiveQuestion

/**
 * 作用：
 * 主观题答案输入监听器。
 * 在用户输入答案时，将输入文本回写到对应题目的 userAnswer 字段。
 * 传参：
 * question  : AnalysisSubjectiveQuestion —— 要回写的题目实体。
 * 异常/注意：
 * 仅实现 afterTextChanged。
 */
class AnswerTextWatcher2(
    val question: AnalysisSubjectiveQuestion
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * 作用：
     * 输入完成后将输入内容回写到 question.userAnswer。
     */
    override fun afterTextChanged(s: Editable?) {
        // The whole text replaces the answer on every edit. A null Editable is stored as the
        // string "null", because Kotlin's nullable toString returns that.
        question.userAnswer = s.toString()
    }
}
