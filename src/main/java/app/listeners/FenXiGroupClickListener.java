/*
 * Expands or collapses the tapped group of the FenXiFragment list, with expansion animated.
 */
package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.ui.fragments.FenXiFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FenXiGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final FenXiFragment fragment;

    public FenXiGroupClickListener(FenXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        FenXiFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getBinding().expandableListview.isGroupExpanded(groupPosition)) {
            this$0.getBinding().expandableListview.collapseGroup(groupPosition);
        } else {
            this$0.getBinding().expandableListview.expandGroup(groupPosition, true);
        }
        // Returning true consumes the click, so the list's built-in toggle is skipped and only the
        // toggle above takes effect.
        return true;
    }
}
