/*
 * Copies the edited text into the question's userAnswer after every change, so the question always
 * holds the field's latest full text.
 */
package analysis.ui

import android.text.Editable
import android.text.TextWatcher
import com.zaldaren.cpa.bean.SubjectiveQuestion

class AnswerTextWatcher(val question: SubjectiveQuestion) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        question.userAnswer = editable.toString()
    }
}
