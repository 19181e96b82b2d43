/*
 * Starts StenCardQuestionActivity from the given context for one knowledge point, passing the
 * item's rootId as the "carId" extra. KnowledgeItemContent builds one of these for each card.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import com.zaldaren.cpa.bean.KnowledgePointsBean
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity

class OpenStenCardAction(
    val context: Context,
    val item: KnowledgePointsBean)
    : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, StenCardQuestionActivity::class.java)
        intent.putExtra("carId", item.rootId)
        context.startActivity(intent)
    }
}
