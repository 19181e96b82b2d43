/*
 * Click handler whose action code, fixed at construction, picks the screen to open; only 0 selects
 * the settings screen, and every other value takes the mock-exam branch.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.page.ProblemSettingActivity
import com.zaldaren.cpa.ui.page.SimulationYearsActivity

/**
 * Question bank entries: 0 opens the practice settings, 1 the mock exams (papers of tag 4) of the
 * bank's subject.
 */
class BankActionListener(
    private val fragment: QuestionBankFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), ProblemSettingActivity::class.java))
            else -> {
                val intent = Intent(fragment.requireContext(), SimulationYearsActivity::class.java)
                intent.putExtra("modelType", fragment.modelType)
                // pTag 4 with isMk true is the mock-exam pair; BankActionListener2 sends tag 3
                // without isMk for past papers.
                intent.putExtra("pTag", 4)
                intent.putExtra("isMk", true)
                fragment.startActivity(intent)
            }
        }
    }
}
