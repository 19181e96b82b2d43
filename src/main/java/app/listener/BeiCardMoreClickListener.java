/*
 * Handles clicks on two BeiCardActivity controls, chosen by the index fixed at construction. Index
 * 0 opens the "more" popup menu under the card view's more button. Any other index clears the
 * drawing view. Each of the popup's three rows gets its own listener bound to the same activity.
 * The settings row receives the id of the question shown when the menu opened.
 */
package app.listener;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.QuestionBean;
import com.zaldaren.cpa.ui.page.BeiCardActivity;

import analysis.ui.QuestionPagerAdapter;
import app.listeners.PracticeClickListener;

public final class BeiCardMoreClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick: 0 opens the popup menu, and any other value clears the
     * drawing.
     */
    private final int index;
    private final BeiCardActivity activity;

    public BeiCardMoreClickListener(BeiCardActivity beiCardActivity, int i) {
        this.index = i;
        this.activity = beiCardActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        BeiCardActivity beiCardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = BeiCardActivity.defaultValue;
                QuestionPagerAdapter beiTiCardAdapter = beiCardActivity.getAdapter();
                // The pager position indexes the adapter's question list, so it must be below the
                // list size or get throws. The id is taken as a string now, so a later page change
                // does not alter what the settings row receives.
                int currentItem = beiCardActivity.getCardView().getViewPager().getCurrentItem();
                Object obj = beiTiCardAdapter.getQuestionList().get(currentItem);
                String valueOf = String.valueOf(((QuestionBean) obj).getQuestionId());
                View inflate = LayoutInflater.from(beiCardActivity).inflate(R.layout.pop_add, null);
                beiCardActivity.getPopupWindow().setContentView(inflate);
                // -2 is WRAP_CONTENT for both width and height, so the popup sizes itself to the
                // inflated pop_add layout.
                beiCardActivity.getPopupWindow().setWidth(-2);
                beiCardActivity.getPopupWindow().setHeight(-2);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing
                // shows.
                beiCardActivity.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
                beiCardActivity.getPopupWindow().setAnimationStyle(R.style.pop_add);
                beiCardActivity.getPopupWindow().setFocusable(true);
                beiCardActivity.getPopupWindow().setTouchable(true);
                beiCardActivity.getPopupWindow().setOutsideTouchable(true);
                // Places the popup just below the more button, shifted 260 pixels to the left of
                // the button's left edge, with no vertical offset.
                beiCardActivity.getPopupWindow().showAsDropDown(beiCardActivity.getCardView().getMore(), -260, 0);
                ((LinearLayout) inflate.findViewById(R.id.ll_pc)).setOnClickListener(new BeiCardClickListener(beiCardActivity, 1));
                ((LinearLayout) inflate.findViewById(R.id.ll_jc)).setOnClickListener(new BeiCardActionClickListener(beiCardActivity, 2));
                ((LinearLayout) inflate.findViewById(R.id.ll_bcsetting)).setOnClickListener(new PracticeClickListener(beiCardActivity, "0", "0", valueOf, 1));
                return;
            default:
                int i3 = BeiCardActivity.defaultValue;
                // Any index other than 0 lands here and wipes the drawing view.
                beiCardActivity.getDrawView().clear();
                return;
        }
    }
}
