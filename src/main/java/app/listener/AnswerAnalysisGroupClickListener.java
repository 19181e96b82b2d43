/*
 * Toggles a group of the activity's distribution list on tap: an expanded group collapses, and a
 * collapsed one expands with animation.
 */
package app.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerAnalysisGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final AnswerAnalysisActivity activity;

    public AnswerAnalysisGroupClickListener(AnswerAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        AnswerAnalysisActivity answerAnalysisActivity = this.activity;
        Intrinsics.checkNotNullParameter(answerAnalysisActivity, "this$0");
        if (answerAnalysisActivity.getBinding().distributionListview.isGroupExpanded(groupPosition)) {
            answerAnalysisActivity.getBinding().distributionListview.collapseGroup(groupPosition);
        } else {
            answerAnalysisActivity.getBinding().distributionListview.expandGroup(groupPosition, true);
        }
        // Returning true marks the click as consumed, so the list's own expand handling does not
        // also run and undo the toggle.
        return true;
    }
}
