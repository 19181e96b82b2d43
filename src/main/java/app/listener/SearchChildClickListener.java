/*
 * Handles taps on a child row of the error-book search results. It finds the tapped child in the
 * activity's per-group lists and opens QuestionActivity for that chapter in wrong-question mode.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.bean.ExamErrorBookChild;
import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ExaminationErrorBookSearchActivity activity;

    public SearchChildClickListener(ExaminationErrorBookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        ExaminationErrorBookSearchActivity examinationErrorBookSearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(examinationErrorBookSearchActivity, "this$0");
        // getChildList is indexed by group position, and each entry is an ArrayList of
        // ExamErrorBookChild; an out-of-range position throws.
        Object group = examinationErrorBookSearchActivity.getChildList().get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(group, "childArray[groupPosition]");
        ArrayList childModels = (ArrayList) group;
        // An empty group opens nothing; otherwise childPosition must be a valid index into the
        // group.
        if (!childModels.isEmpty()) {
            Object child = childModels.get(childPosition);
            Intrinsics.checkNotNullExpressionValue(child, "childModels[childPosition]");
            ExamErrorBookChild examErrorBookChild = (ExamErrorBookChild) child;
            Intent intent = new Intent(examinationErrorBookSearchActivity.getMContext(), QuestionActivity.class);
            intent.putExtra("chapterId", examErrorBookChild.getChapterId());
            // The subject id comes from the search activity, not the child, so every child opens
            // under the screen's current subject.
            intent.putExtra("subjectId", examinationErrorBookSearchActivity.getSubjectId());
            intent.putExtra("tag", examErrorBookChild.getTypeFlag());
            // wrongFlag 1 is sent with every launch from this list.
            intent.putExtra("wrongFlag", 1);
            examinationErrorBookSearchActivity.startActivity(intent);
        }
        // Returning false leaves the click unconsumed, in every case.
        return false;
    }
}
