/*
 * Click handler for the answer-analysis screen, chosen by index: 0 acts as back, and any other
 * index opens PastRecordsActivity built from the activity's current analysis response.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity;
import com.zaldaren.cpa.ui.page.PastRecordsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerAnalysisClickListener implements View.OnClickListener {
    public final int index;
    public final AnswerAnalysisActivity activity;

    public AnswerAnalysisClickListener(AnswerAnalysisActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AnswerAnalysisActivity answerAnalysisActivity = this.activity;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(answerAnalysisActivity, "this$0");
                answerAnalysisActivity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(answerAnalysisActivity, "this$0");
                Intent intent = new Intent(answerAnalysisActivity.getMContext(), PastRecordsActivity.class);
                // The subject id goes in as is, while tag and chapter id go through
                // String.valueOf, so pTag and chapterId are stored as String extras; for example,
                // tag 3 is stored as "3".
                intent.putExtra("modelType", answerAnalysisActivity.getMAnalysisResponseBean().getSubjectId());
                intent.putExtra("pTag", String.valueOf(answerAnalysisActivity.getMAnalysisResponseBean().getTag()));
                intent.putExtra("chapterId", String.valueOf(answerAnalysisActivity.getMAnalysisResponseBean().getChapterId()));
                answerAnalysisActivity.startActivity(intent);
                return;
        }
    }
}
