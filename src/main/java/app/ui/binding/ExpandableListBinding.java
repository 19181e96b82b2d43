package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import viewbinding.ViewBindingHolder;

/**
 * Holder for a root and its expandable list, stored as passed without checks.
 */
public final class ExpandableListBinding implements ViewBindingHolder {
    public final ExpandableListView expandableList;
    public final LinearLayout rootView;

    public ExpandableListBinding(LinearLayout rootView, ExpandableListView expandableList) {
        this.rootView = rootView;
        this.expandableList = expandableList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
