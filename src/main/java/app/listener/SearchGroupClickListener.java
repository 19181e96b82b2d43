package app.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles a group in the error-book search list itself.
 */
public final class SearchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ExaminationErrorBookSearchActivity activity;

    public SearchGroupClickListener(ExaminationErrorBookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        int unusedFlag = ExaminationErrorBookSearchActivity.UNUSED_FLAG;
        ExaminationErrorBookSearchActivity examinationErrorBookSearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(examinationErrorBookSearchActivity, "this$0");
        if (examinationErrorBookSearchActivity.getBinding().expandableListView.isGroupExpanded(groupPosition)) {
            examinationErrorBookSearchActivity.getBinding().expandableListView.collapseGroup(groupPosition);
        } else {
            // Expanding passes true to animate; collapsing has no such flag.
            examinationErrorBookSearchActivity.getBinding().expandableListView.expandGroup(groupPosition, true);
        }
        // True stops the list's default toggle, which would reverse the change just made.
        return true;
    }
}
