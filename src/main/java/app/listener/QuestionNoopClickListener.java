/*
 * Click listener with no effect for any kind value. Setting it on a view gives that view a
 * listener that takes no action.
 */
package app.listener;

import android.view.View;


public final class QuestionNoopClickListener implements View.OnClickListener {
    public final int kind;

    public QuestionNoopClickListener(int kind) {
        this.kind = kind;
    }

    // Every variant ignores the click
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
