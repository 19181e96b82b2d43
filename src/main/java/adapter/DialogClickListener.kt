package adapter

import android.view.View
import com.zaldaren.cpa.ui.dialog.PrivacyDialog

/**
 * "同意" on the privacy dialog: acts only once the consent box is ticked; it then closes the dialog
 * and runs [onAgree]. [kind] is the button kind the caller passes; 1, agree, is the only one.
 */
class DialogClickListener(
    private val dialog: PrivacyDialog,
    private val kind: Int,
    private val onAgree: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without the tick the tap does nothing and the dialog stays open, so agreeing is never
        // skipped.
        if (!dialog.agreed) return
        dialog.dismiss()
        onAgree()
    }
}
