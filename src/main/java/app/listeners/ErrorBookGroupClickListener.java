/*
 * Toggles a group of the error-book expandable list open or closed on tap, with expansion
 * animated. When the fragment is at position 2 or its adapter is in select mode, the tap does
 * nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorBookGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ExaminationErrorBookFragment fragment;

    public ErrorBookGroupClickListener(ExaminationErrorBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        ExaminationErrorBookFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getPosition() != 2) {
            if (!this$0.getAdapter().getSelectMode()) {
                if (this$0.getBinding().expandableListview.isGroupExpanded(groupPosition)) {
                    this$0.getBinding().expandableListview.collapseGroup(groupPosition);
                } else {
                    this$0.getBinding().expandableListview.expandGroup(groupPosition, true);
                }
            }
        }
        // Always returns true, marking the click handled, so the list never applies its own
        // toggle. Blocked taps therefore stay inert, and only the manual toggle above takes
        // effect.
        return true;
    }
}
