/*
 * Does nothing on a click for any index: both switch branches return without acting, so the stored
 * index never changes behaviour.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.page.BeiCardActivity;

import app.ui.handlers.ItemIds;

public final class BeiCardNoopClickListener implements View.OnClickListener {
    private final int index;

    public BeiCardNoopClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        switch (i) {
            case 0:
                int i2 = BeiCardActivity.defaultValue;
                return;
            default:
                return;
        }
    }
}
