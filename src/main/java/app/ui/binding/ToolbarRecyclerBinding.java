package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

/**
 * Holds a screen made of a toolbar over a single RecyclerView; the fields are final and set only
 * here.
 */
public final class ToolbarRecyclerBinding implements ViewBindingHolder{
    public final LinearLayout root;
    public final RecyclerView itemList;
    public final Toolbar toolbar;

    public ToolbarRecyclerBinding(LinearLayout root, RecyclerView itemList, Toolbar toolbar) {
        this.root = root;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    /**
     * Returns the LinearLayout passed in as root.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
