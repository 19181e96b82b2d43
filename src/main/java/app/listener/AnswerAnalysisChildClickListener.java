/*
 * Handles taps on a child row of the answer-analysis chapter list. It looks up the tapped child in
 * the activity's per-group child lists and opens TestPointDistributionListActivity for that
 * chapter, passing the subject, type flag, chapter id and name as extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.bean.ExamErrorBookChild;
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity;
import com.zaldaren.cpa.ui.page.TestPointDistributionListActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerAnalysisChildClickListener implements ExpandableListView.OnChildClickListener {
    public final AnswerAnalysisActivity activity;

    public AnswerAnalysisChildClickListener(AnswerAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        AnswerAnalysisActivity answerAnalysisActivity = this.activity;
        Intrinsics.checkNotNullParameter(answerAnalysisActivity, "this$0");
        // getChapterChildLists is indexed by group position, and each entry is an ArrayList of
        // ExamErrorBookChild; a position past the end throws.
        Object group = answerAnalysisActivity.getChapterChildLists().get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(group, "childArray[groupPosition]");
        ArrayList childModels = (ArrayList) group;
        // An empty group opens nothing; a non-empty group still assumes childPosition is within
        // range.
        if (!childModels.isEmpty()) {
            Object child = childModels.get(childPosition);
            Intrinsics.checkNotNullExpressionValue(child, "childModels[childPosition]");
            ExamErrorBookChild examErrorBookChild = (ExamErrorBookChild) child;
            Intent intent = new Intent(answerAnalysisActivity.getMContext(), TestPointDistributionListActivity.class);
            intent.putExtra("subjectId", examErrorBookChild.getSubjectId());
            intent.putExtra("pTag", examErrorBookChild.getTypeFlag());
            intent.putExtra("chapterId", examErrorBookChild.getChapterId());
            intent.putExtra("chapterName", examErrorBookChild.getChapterName());
            answerAnalysisActivity.startActivity(intent);
        }
        // Returning false reports the click as not consumed, in every case.
        return false;
    }
}
