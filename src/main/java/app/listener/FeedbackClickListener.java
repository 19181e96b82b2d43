/*
 * Opens QuestionFeedbackActivity for one question, forwarding the tag, chapter id and question id
 * captured when the listener was made.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final QuestionActivity activity;
    /**
     * The three strings are final and fixed at construction, so each listener always reports the
     * question it was built for.
     */
    public final String tag;
    public final String chapterId;
    public final String questionId;

    public FeedbackClickListener(QuestionActivity activity, String tag, String chapterId, String questionId) {
        this.activity = activity;
        this.tag = tag;
        this.chapterId = chapterId;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = QuestionActivity.DEFAULT_FLAG;
        QuestionActivity activity = this.activity;
        // Each captured value is checked for null before use, and a null activity or string throws
        // here, before any intent is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String tag = this.tag;
        Intrinsics.checkNotNullParameter(tag, "$tagm");
        String chapterId = this.chapterId;
        Intrinsics.checkNotNullParameter(chapterId, "$chapterIdm");
        String questionId = this.questionId;
        Intrinsics.checkNotNullParameter(questionId, "$questionIdm");
        Intent intent = new Intent(activity, QuestionFeedbackActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("questionId", questionId);
        activity.startActivity(intent);
    }
}
