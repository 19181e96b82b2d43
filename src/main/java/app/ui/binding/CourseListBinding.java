package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

/**
 * Binding of a header toolbar and one RecyclerView under a LinearLayout; the fields are set once.
 */
public final class CourseListBinding implements ViewBindingHolder{
    public final LinearLayout root;
    public final RecyclerView itemList;
    public final ToolbarBinding header;

    public CourseListBinding(LinearLayout root, RecyclerView itemList, ToolbarBinding header) {
        this.root = root;
        this.itemList = itemList;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
