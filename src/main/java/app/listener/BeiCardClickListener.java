/*
 * Click handler for the card screen, chosen by index: 0 acts as back. Any other index shows the
 * draft area, points the draw view at the question on the current pager page and closes the popup
 * window if it is open.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.page.BeiCardActivity;
import com.zaldaren.cpa.widget.DrawView;

import kotlin.jvm.internal.Intrinsics;

public final class BeiCardClickListener implements View.OnClickListener {
    public final int index;
    public final BeiCardActivity activity;

    public BeiCardClickListener(BeiCardActivity beiCardActivity, int index) {
        this.index = index;
        this.activity = beiCardActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BeiCardActivity beiCardActivity = this.activity;
        switch (index) {
            case 0:
                int defaultValueForBack = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiCardActivity, "this$0");
                beiCardActivity.onBackPressed();
                return;
            default:
                int defaultValue = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiCardActivity, "this$0");
                // 0 is View.VISIBLE.
                beiCardActivity.getCaogaoTopView().setVisibility(0);
                // The pager's current item indexes the adapter's question list, so pager order and
                // list order must match. The id reaches the draw view as a string; for example, 42
                // becomes "42".
                int questionId = beiCardActivity.getAdapter().getQuestionList().get(beiCardActivity.getCardView().getViewPager().getCurrentItem()).getQuestionId();
                DrawView drawView = beiCardActivity.getDrawView();
                drawView.setQuestionId(String.valueOf(questionId));
                // The popup is closed only if it is showing; both paths then return with no
                // further work.
                if (beiCardActivity.getPopupWindow().isShowing()) {
                    beiCardActivity.getPopupWindow().dismiss();
                    return;
                }
                return;
        }
    }
}
