/*
 * Index 0 opens ProblemSettingActivity with "hideBeiTi" set to "1", the same launch
 * BeiTiToolbarClickListener makes. Any other index hides the top view and passes the current
 * question's id, as a string, to the drawing view.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.ui.page.ProblemSettingActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.widget.DrawView;

public final class QuestionToolbarClickListener implements View.OnClickListener {
    private final int index;
    private final QuestionActivity activity;

    public QuestionToolbarClickListener(QuestionActivity questionActivity, int i) {
        this.index = i;
        this.activity = questionActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        QuestionActivity questionActivity = this.activity;
        switch (i) {
            case 0:
                Intent intent = new Intent(questionActivity, ProblemSettingActivity.class);
                intent.putExtra("hideBeiTi", "1");
                questionActivity.startActivity(intent);
                return;
            default:
                // The current pager position indexes the adapter's question list, so it must be
                // below the list size or get throws.
                int questionId = questionActivity.getAdapter().getQuestionList().get(questionActivity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                // 8 is View.GONE, so the top view also gives up its layout space while the drawing
                // view is in use.
                questionActivity.getTopView().setVisibility(8);
                DrawView drawView = questionActivity.getDrawView();
                drawView.setQuestionId(String.valueOf(questionId));
                return;
        }
    }
}
