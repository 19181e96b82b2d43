/*
 * Renders a privacy-dialog span in c_5478FF without an underline; tapping starts BaseWebActivity
 * with extras holding title, url and showButton set to false, converted by toBundle.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.data.toBundle
import androidx.core.content.res.ResourcesCompat
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.page.BaseWebActivity

class PrivacyPolicySpan(val dialog: PrivacyDialog?) : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = dialog!!.context
        val map = mapOf(
            "title" to "隐私政策",
            "url" to "https://www.study-portal.example/h5x/privacy.html",
            "showButton" to false
        )
        try {
            val intent = Intent(context, BaseWebActivity::class.java)
            // Both isNotEmpty guards always pass because the map is a fixed three-entry literal.
            map.takeIf { it.isNotEmpty() }?.let { intent.putExtras(toBundle(it)) }
            if (map.isNotEmpty()) {
                intent.putExtras(toBundle(map))
            }
            // ActivityNotFoundException and NullPointerException from here are caught, so a failed
            // launch ends the tap silently.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        } catch (e: NullPointerException) {
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Comes after super so this color and the underline setting replace super's link styling.
        ds.color =
            ResourcesCompat.getColor(
                dialog!!.context.resources,
                R.color.c_5478FF,
                dialog.context.resources.newTheme()
            )
        ds.isUnderlineText = false
    }
}
