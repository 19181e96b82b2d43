/*
 * Opens the detail screen for one shorthand card, passing the card's id under the "carId" key and
 * its title under "title". The card row uses it as its click callback.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import com.zaldaren.cpa.bean.ShorthandCardBean
import com.zaldaren.cpa.ui.page.StenographyCardInfoActivity

class StenographyCardLauncher(
    private val context: Context,
    private val bean: ShorthandCardBean
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(context, StenographyCardInfoActivity::class.java)
        intent.putExtra("carId", bean.id)
        intent.putExtra("title", bean.title)
        context.startActivity(intent)
    }
}
