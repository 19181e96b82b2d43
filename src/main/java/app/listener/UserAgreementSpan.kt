/*
 * Clickable text span on the login page. It opens the user agreement in the in-app web page and
 * styles the link in a set colour without an underline.
 */
package app.listener

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.data.toBundle as mapToBundle
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.LoginActivity

// 用户协议的 Span 类
class UserAgreementSpan(
    private val activity: LoginActivity
) : ClickableSpan() {
    override fun onClick(view: View) {
        val context: Context = activity
        val map = mapOf("title" to "用户协议", "url" to "https://www.app.example/h5x/userAgreement.html", "showButton" to false)
        // Launch errors from a missing activity or a null pointer are swallowed, so a tap can end
        // without any visible effect.
        try {
            val intent = Intent(context, BaseWebActivity::class.java)
            // The extras carry the page title, the address and showButton=false, each converted to
            // a Bundle by toBundle.
            map.takeIf { it.isNotEmpty() }?.let { intent.putExtras(mapToBundle(it)) }
            if (map.isNotEmpty()) {
                intent.putExtras(mapToBundle(map))
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        } catch (e: NullPointerException) {
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The link colour is looked up with a new theme built from the activity's resources, and
        // underlining is switched off afterwards.
        ds.color = activity.resources.getColor(R.color.c_5478FF, activity.resources.newTheme())
        ds.isUnderlineText = false
    }
}
