/*
 * Index 0 passes the click on to the activity's back handling. Any other index hides the toolbar
 * and points the drawing view at the question now shown in the pager, passing its id as a string.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.widget.DrawView;

public final class BeiTiBackClickListener implements View.OnClickListener {
    private final int index;
    private final BeiTiActivity activity;

    public BeiTiBackClickListener(BeiTiActivity beiTiActivity, int i) {
        this.index = i;
        this.activity = beiTiActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        BeiTiActivity beiTiActivity = this.activity;
        switch (i) {
            case 0:
                beiTiActivity.onBackPressed();
                return;
            default:
                // The pager's current position indexes the adapter's question list, so it must be
                // within the list size.
                int questionId = beiTiActivity.getAdapter().getQuestionList().get(beiTiActivity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                // 8 is View.GONE, so the toolbar is hidden and also stops taking layout space.
                beiTiActivity.getToolbarView().setVisibility(8);
                DrawView drawView = beiTiActivity.getDrawView();
                drawView.setQuestionId(String.valueOf(questionId));
                return;
        }
    }
}
