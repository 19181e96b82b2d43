/*
 * Holder pairing a LinearLayout root with an ExpandableListView; nothing here inflates or looks up
 * views, so whoever constructs it must pass a matching pair.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ExpandableListBinding implements ViewBinding {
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
