package app.listeners

import android.content.Intent
import android.view.View
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.page.SimulationYearsActivity

/**
 * Both question bank entries open the past exam papers (tag 3) of the bank's subject.
 */
class BankActionListener2(
    private val fragment: QuestionBankFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every action value builds this same intent, and no isMk extra is sent, unlike the
        // mock-exam entry.
        val intent = Intent(fragment.requireContext(), SimulationYearsActivity::class.java)
        intent.putExtra("modelType", fragment.modelType)
        intent.putExtra("pTag", 3)
        fragment.startActivity(intent)
    }
}
