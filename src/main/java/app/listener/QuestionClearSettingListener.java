/*
 * Click listener on the question screen with two actions chosen by kind. 0 erases the drawing
 * overlay, and every other value opens ProblemSettingActivity. The popup menu in
 * QuestionMorePopupListener uses kind 1.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.ui.page.ProblemSettingActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.widget.DrawView;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionClearSettingListener implements View.OnClickListener {
    public final int kind;
    public final QuestionActivity activity;

    public QuestionClearSettingListener(QuestionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                QuestionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Looks up the id of the question on the current pager page, so the list index
                // must match the pager position.
                int questionId = activity.getAdapter().getQuestionList().get(activity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                DrawView drawView = activity.getDrawView();
                // Both path lists are cleared before invalidate, so the redraw shows an empty
                // canvas.
                drawView.getPaths().clear();
                drawView.getRemovedPaths().clear();
                drawView.invalidate();
                DrawView currentDrawView = activity.getDrawView();
                String.valueOf(questionId);
                currentDrawView.getClass();
                return;
            }
            default: {
                QuestionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The hideBeiTi extra is passed as the string "1", not as a boolean or int.
                Intent intent = new Intent(activity, ProblemSettingActivity.class);
                intent.putExtra("hideBeiTi", "1");
                activity.startActivity(intent);
                return;
            }
        }
    }
}
