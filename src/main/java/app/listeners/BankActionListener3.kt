package app.listeners

import android.content.Intent
import android.view.View
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.page.AiZuJuanActivity
import com.zaldaren.cpa.ui.page.ErrorBookActivity

/**
 * Question bank entries: 0 opens the error book of the bank's subject, 1 the AI paper builder for
 * that subject.
 */
class BankActionListener3(
    private val fragment: QuestionBankFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than 0 opens the AI paper builder.
        when (action) {
            0 -> {
                val intent = Intent(fragment.requireContext(), ErrorBookActivity::class.java)
                // The error book takes the subject as "modelType", while the AI builder below
                // takes it as "subjectId".
                intent.putExtra("modelType", fragment.modelType)
                fragment.startActivity(intent)
            }
            else -> {
                val intent = Intent(fragment.requireContext(), AiZuJuanActivity::class.java)
                intent.putExtra("subjectId", fragment.modelType)
                // The AI paper is drawn from the whole subject, so the subject is its chapter too.
                intent.putExtra("chapterId", fragment.modelType)
                fragment.startActivity(intent)
            }
        }
    }
}
