/*
 * Inflates the course_list layout and binds it: inflate builds the view tree and passes it to
 * bind, which finds the RecyclerView and the toolbar container, wraps that container in a
 * ToolbarBinding, and then either returns the filled binding or throws when a required view is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

/**
 * Binding of a prToolbar toolbar and one RecyclerView under a LinearLayout; the fields are set once.
 */
public final class CourseListBinding implements ViewBinding{
    public final LinearLayout root;
    public final RecyclerView itemList;
    public final ToolbarBinding prToolbar;

    public CourseListBinding(LinearLayout root, RecyclerView itemList, ToolbarBinding prToolbar) {
        this.root = root;
        this.itemList = itemList;
        this.prToolbar = prToolbar;
    }

    public static CourseListBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot to a container
        // itself.
        return bind(layoutInflater.inflate(R.layout.course_list, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static CourseListBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still names the view that failed; a
        // found itemList with no toolbar leaves it at R.id.prToolbar.
        int id;
        missingId:
        {
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.prToolbar;
            View prToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (prToolbarView == null) {
                break missingId;
            }
            ToolbarBinding prToolbar = ToolbarBinding.bind(prToolbarView);
            return new CourseListBinding((LinearLayout) rootView, itemList, prToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
