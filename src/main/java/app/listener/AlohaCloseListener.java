/*
 * Click listener that closes the AlohaActivity it was built with by calling finish(), so a tap on
 * the attached view ends that screen.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.page.AlohaActivity;

public final class AlohaCloseListener implements View.OnClickListener {
    public final AlohaActivity activity;

    public AlohaCloseListener(AlohaActivity alohaActivity) {
        this.activity = alohaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
