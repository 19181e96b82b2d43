/*
 * Inflates the question_list layout and binds it: bind finds the kjOtherFree RecyclerView and the
 * prToolbar container, hands the container to ToolbarBinding.bind, and returns a binding with all
 * three views or throws naming the first absent view.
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
 * Binding of a prToolbar toolbar above one RecyclerView; all fields are final.
 */
public final class QuestionListBinding implements ViewBinding{
    public final LinearLayout root;
    public final RecyclerView kjOtherFree;
    public final ToolbarBinding prToolbar;

    public QuestionListBinding(LinearLayout root, RecyclerView kjOtherFree, ToolbarBinding prToolbar) {
        this.root = root;
        this.kjOtherFree = kjOtherFree;
        this.prToolbar = prToolbar;
    }

    public static QuestionListBinding inflate(LayoutInflater layoutInflater) {
        // The tree is built with no parent and left unattached; adding getRoot to a container is
        // the caller's job.
        return bind(layoutInflater.inflate(R.layout.question_list, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static QuestionListBinding bind(View rootView) {
        int id;
        missingId:
        {
            // kjOtherFree is checked before prToolbar, so if both are absent the message names
            // kjOtherFree.
            id = R.id.kjOtherFree;
            RecyclerView kjOtherFree = ViewBindings.findChildViewById(rootView, id);
            if (kjOtherFree == null) {
                break missingId;
            }
            id = R.id.prToolbar;
            View prToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (prToolbarView == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs its own checks and may throw for a view inside the toolbar
            // even after both lookups here succeed.
            ToolbarBinding prToolbar = ToolbarBinding.bind(prToolbarView);
            return new QuestionListBinding((LinearLayout) rootView, kjOtherFree, prToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
