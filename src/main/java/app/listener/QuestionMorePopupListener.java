/*
 * Click handler for the question screen's more button. It inflates the pop_add menu into the
 * activity's shared PopupWindow and shows it under the more view. It then wires the three entries
 * to QuestionClickListener kind 3, QuestionClearSettingListener kind 1 and FeedbackClickListener.
 * extra1 and extra2 pass through as strings to the feedback listener, together with the current
 * question's id.
 */
package app.listener;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionMorePopupListener implements View.OnClickListener {
    public final QuestionActivity activity;
    public final int extra1;
    public final int extra2;

    public QuestionMorePopupListener(QuestionActivity questionActivity, int extra1, int extra2) {
        this.activity = questionActivity;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuestionActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String extraText1 = String.valueOf(this.extra1);
        String extraText2 = String.valueOf(this.extra2);
        // The question id is read once, when the menu opens, from getQuestion2 at the pager's
        // current page.
        String questionId = String.valueOf(activity.getAdapter().getQuestion2(activity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId());
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_add, null);
        activity.getPopupWindow().setContentView(popupView);
        // -2 is WRAP_CONTENT, so the window sizes itself to the inflated layout.
        activity.getPopupWindow().setWidth(-2);
        activity.getPopupWindow().setHeight(-2);
        // A transparent background, together with focusable and outside-touchable, lets a tap
        // outside the window dismiss it.
        activity.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        activity.getPopupWindow().setAnimationStyle(R.style.pop_add);
        activity.getPopupWindow().setFocusable(true);
        activity.getPopupWindow().setTouchable(true);
        activity.getPopupWindow().setOutsideTouchable(true);
        // The window is anchored below the more view and shifted 260 pixels to the left.
        activity.getPopupWindow().showAsDropDown(activity.getQuestionView().getMore(), -260, 0);
        ((LinearLayout) popupView.findViewById(R.id.ll_pc)).setOnClickListener(new QuestionClickListener(activity, 3));
        ((LinearLayout) popupView.findViewById(R.id.ll_jc)).setOnClickListener(new QuestionClearSettingListener(activity, 1));
        ((LinearLayout) popupView.findViewById(R.id.ll_bcsetting)).setOnClickListener(new FeedbackClickListener(activity, extraText1, extraText2, questionId));
    }
}
