/*
 * Binds a view whose LinearLayout root holds a RecyclerView and an appcompat Toolbar; with no
 * inflate method, bind receives a tree built elsewhere and returns the binding or throws for a
 * missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRecyclerBinding implements ViewBinding{
    public final LinearLayout root;
    public final RecyclerView itemList;
    public final Toolbar toolbar;

    public ToolbarRecyclerBinding(LinearLayout root, RecyclerView itemList, Toolbar toolbar) {
        this.root = root;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ToolbarRecyclerBinding bind(View rootView) {
        // id tracks the current lookup; itemList is tried before toolbar, so if both are absent
        // the message names itemList.
        int id;
        missingId:
        {
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The Toolbar is kept directly, unlike the layouts that wrap their toolbar in a
            // ToolbarBinding; the root cast needs a LinearLayout.
            return new ToolbarRecyclerBinding((LinearLayout) rootView, itemList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
