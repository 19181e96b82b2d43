/*
 * Toggles a group of the search screen's expandable list on tap: it collapses when expanded and
 * otherwise expands with animation.
 */
package app.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ExaminationErrorBookSearchActivity activity;

    public SearchGroupClickListener(ExaminationErrorBookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        ExaminationErrorBookSearchActivity examinationErrorBookSearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(examinationErrorBookSearchActivity, "this$0");
        if (examinationErrorBookSearchActivity.getViewBinding().expandableListview.isGroupExpanded(groupPosition)) {
            examinationErrorBookSearchActivity.getViewBinding().expandableListview.collapseGroup(groupPosition);
        } else {
            // The true argument animates the expansion.
            examinationErrorBookSearchActivity.getViewBinding().expandableListview.expandGroup(groupPosition, true);
        }
        // Returning true consumes the click, so the list does not apply its own toggle on top of
        // this one.
        return true;
    }
}
