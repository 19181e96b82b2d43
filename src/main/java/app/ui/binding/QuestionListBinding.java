package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

/**
 * Binding of a header toolbar above one RecyclerView; all fields are final.
 */
public final class QuestionListBinding implements ViewBindingHolder{
    public final LinearLayout root;
    public final RecyclerView itemList;
    public final ToolbarBinding header;

    public QuestionListBinding(LinearLayout root, RecyclerView itemList, ToolbarBinding header) {
        this.root = root;
        this.itemList = itemList;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
