/*
 * Opens QuestionFeedbackActivity for the question shown in QuestionActivity, passing three string
 * extras. Two are the tag and chapter id from construction. The third is the question id, fetched
 * through the adapter's getQuestion2 at the pager's current position.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity;

public final class QuestionFeedbackClickListener implements View.OnClickListener {
    private final QuestionActivity activity;
    private final int chapterId;
    private final int tag;

    public QuestionFeedbackClickListener(QuestionActivity questionActivity, int i, int i2) {
        this.activity = questionActivity;
        this.tag = i;
        this.chapterId = i2;
    }

    @Override
    public final void onClick(View view) {
        QuestionActivity questionActivity = this.activity;
        Intent intent = new Intent(questionActivity, QuestionFeedbackActivity.class);
        intent.putExtra("tag", String.valueOf(this.tag));
        intent.putExtra("chapterId", String.valueOf(this.chapterId));
        // The position is read at click time, so the id always follows the page the user is on.
        intent.putExtra("questionId", String.valueOf(questionActivity.getAdapter().getQuestion2(questionActivity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId()));
        questionActivity.startActivity(intent);
    }
}
