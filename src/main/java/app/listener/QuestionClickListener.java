package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.widget.DrawView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the question screen: 0 goes back, 1 opens the calculator, 2 undoes drawing,
 * any other kind shows the draw layer.
 */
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
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            }
            case 1: {
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.getMContext();
                CalculatorDlg calculatorDlg = new CalculatorDlg(this.activity.getMContext());
                o9.h popupOptions = new o9.h();
                // Popup options are set before x() shows the dialog, so they must be assigned to
                // calculatorDlg.a first.
                popupOptions.p = false;
                Boolean bool = Boolean.FALSE;
                popupOptions.d = bool;
                popupOptions.j = new QuestionActivity.PopupDismissListener();
                calculatorDlg.a = popupOptions;
                calculatorDlg.x();
                return;
            }
            case 2: {
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.getDrawView().undo();
                return;
            }
            default: {
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ((View) this.activity.drawLayer.getValue()).setVisibility(0);
                // Throws if the pager's current item is outside the adapter's question list.
                int questionId = this.activity.getAdapter().questions.get(this.activity.getQuestionLayout().getViewPager().getCurrentItem()).getQuestionId();
                DrawView drawView = this.activity.getDrawView();
                String.valueOf(questionId);
                drawView.getClass();
                // Dismisses the more popup because this kind is wired to an entry inside that
                // popup.
                if (this.activity.getMorePopup().isShowing()) {
                    this.activity.getMorePopup().dismiss();
                }
                return;
            }
        }
    }
}
