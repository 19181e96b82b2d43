/*
 * Click listener for the question screen whose kind picks one action. 0 goes back, 1 opens a
 * calculator popup, and 2 undoes a drawing step. Any other value shows the top view, tags the
 * drawing view with the current question id and closes the more-menu popup.
 * QuestionMorePopupListener uses kind 3 for its ll_pc entry.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.widget.DrawView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.SimpleCallback;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionClickListener implements View.OnClickListener {
    public final int kind;
    public final QuestionActivity activity;

    public QuestionClickListener(QuestionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                CalculatorDlg calculatorDlg = new CalculatorDlg(this.activity.getMContext());
                PopupInfo popupOptions = new PopupInfo();
                // Popup options are set before show(), so they must be assigned to
                // calculatorDlg.popupInfo first.
                popupOptions.isRequestFocus = false;
                // The calculator popup does not request focus and stays open when the user taps
                // outside it.
                popupOptions.isDismissOnTouchOutside = Boolean.FALSE;
                popupOptions.xPopupCallback = new SimpleCallback();
                calculatorDlg.popupInfo = popupOptions;
                calculatorDlg.show();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.getDrawView().undo();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // 0 is View.VISIBLE.
                this.activity.getTopView().setVisibility(0);
                int questionId = this.activity.getAdapter().getQuestionList().get(this.activity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                DrawView drawView = this.activity.getDrawView();
                // The id comes from the question on the current pager page and is passed as a
                // string.
                drawView.setQuestionId(String.valueOf(questionId));
                // The isShowing check means dismiss is only called on a popup that is actually on
                // screen.
                if (this.activity.getPopupWindow().isShowing()) {
                    this.activity.getPopupWindow().dismiss();
                }
                return;
            }
        }
    }
}
