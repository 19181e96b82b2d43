package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

/**
 * Binding for a RelativeLayout that wraps one RecyclerView; the fields are fixed at construction.
 */
public final class RelativeListBinding implements ViewBindingHolder{
    public final RelativeLayout root;
    public final RecyclerView itemList;

    public RelativeListBinding(RelativeLayout root, RecyclerView itemList) {
        this.root = root;
        this.itemList = itemList;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
