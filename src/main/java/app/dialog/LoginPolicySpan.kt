/*
 * Draws a login-dialog span in the text_blue color without an underline; onClick is empty, so
 * tapping has no effect.
 */
package app.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.dialog.LoginDialog

class LoginPolicySpan(val dialog: LoginDialog?) : ClickableSpan() {
    override fun onClick(widget: View) {}
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Assigned after super so it replaces the link color; newTheme gives a fresh theme, not
        // the dialog's own.
        ds.color = ResourcesCompat.getColor(
            dialog!!.resources,
            R.color.text_blue,
            dialog.resources.newTheme()
        )
        ds.isUnderlineText = false
    }
}
