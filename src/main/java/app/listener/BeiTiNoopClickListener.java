/*
 * Click handler whose onClick ignores the view and does nothing.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.page.BeiTiActivity;

public final class BeiTiNoopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
