/*
 * Mirrors an input field into a SubjectiveQuestion: after every edit, the whole current text
 * replaces userAnswer. The before and during callbacks do nothing.
 */
package analysis.ui

import android.text.Editable
import android.text.TextWatcher
import com.zaldaren.cpa.bean.SubjectiveQuestion

class AnswerTextWatcher3(private val question: SubjectiveQuestion) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val content = s.toString()
        question.userAnswer = content
    }
}
