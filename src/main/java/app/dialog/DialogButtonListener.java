/*
 * Click handler bound to a BaseDialog whose action code picks the effect: code 0 dismisses the
 * dialog and any other code shows it.
 */
package app.dialog;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.BaseDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final BaseDialog dialog;
    /**
     * Only 0 is told apart, so codes 1, 2 and beyond all lead to show().
     */
    public final int action;

    public DialogButtonListener(BaseDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                // Shows the clear-cache confirmation dialog
                dialog.show();
                break;
            }
        }
    }
}
