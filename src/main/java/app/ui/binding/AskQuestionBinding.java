package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

/**
 * Plain holder of the question screen's views, stored as passed.
 */
public final class AskQuestionBinding implements ViewBindingHolder {
    public final EditText editText;
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;

    public final TextView titleView;
    public final TextView subtitleView;

    public final TextView actionView;
    public final TextView hintView;

    /**
     * The four TextViews are matched by position only. Swapping two arguments still compiles and
     * binds the wrong view.
     */
    public AskQuestionBinding(
            LinearLayout rootView,
            EditText editText,
            LinearLayout contentLayout,
            RecyclerView recyclerView,
            TextView titleView,
            TextView subtitleView,
            TextView actionView,
            TextView hintView) {
        this.rootView = rootView;
        this.editText = editText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.hintView = hintView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
