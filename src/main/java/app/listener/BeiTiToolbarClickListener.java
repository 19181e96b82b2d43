/*
 * Index 0 calls undo on the activity's drawing view. Any other index opens ProblemSettingActivity
 * with the extra "hideBeiTi" set to the string "1".
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.ProblemSettingActivity;

public final class BeiTiToolbarClickListener implements View.OnClickListener {
    private final int index;
    private final BeiTiActivity activity;

    public BeiTiToolbarClickListener(BeiTiActivity beiTiActivity, int i) {
        this.index = i;
        this.activity = beiTiActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        BeiTiActivity beiTiActivity = this.activity;
        switch (i) {
            case 0:
                beiTiActivity.getDrawView().undo();
                return;
            default:
                Intent intent = new Intent(beiTiActivity, ProblemSettingActivity.class);
                // The flag is the string "1", not a boolean, so the receiving page has to read it
                // as a string extra.
                intent.putExtra("hideBeiTi", "1");
                beiTiActivity.startActivity(intent);
                return;
        }
    }
}
