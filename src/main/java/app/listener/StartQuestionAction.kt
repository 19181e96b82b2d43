/*
 * Starts StenCardQuestionActivity from the stored context when invoked, passing the view model's
 * cardId as an intent extra.
 */
package app.listener

import android.content.Context
import android.content.Intent
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity
import app.viewmodel.StenographyCardViewModel

class StartQuestionAction(
    private val context: Context,
    private val viewModel: StenographyCardViewModel
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(
            context,
            StenCardQuestionActivity::class.java
        )
        // cardId is read at tap time, not when the action was built. The receiving activity must
        // read it under the exact key "carId".
        intent.putExtra("carId", viewModel.cardId)
        context.startActivity(intent)
    }
}
