/*
 * Wraps the inflated feedback layout in an object holding typed references to its toolbar include,
 * RecyclerView, EditText, ImageView and the TextView btok. inflate builds the view tree and hands
 * it to bind, which finds each child by ID and either returns a fully populated instance or
 * throws; the constructor itself does no checking.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * The view given to bind; for inflate it is the freshly inflated, unattached layout root, and
     * getRoot returns it.
     */
    public final View rootView;
    public final ToolbarBinding qfToolbar;
    public final RecyclerView rvQbType;
    public final EditText edRepcontent;
    public final ImageView ivAddImg;
    public final TextView btok;

    public ActivityFeedbackBinding(
            View rootView,
            ToolbarBinding qfToolbar,
            RecyclerView rvQbType,
            EditText edRepcontent,
            ImageView ivAddImg,
            TextView btok) {
        this.rootView = rootView;
        this.qfToolbar = qfToolbar;
        this.rvQbType = rvQbType;
        this.edRepcontent = edRepcontent;
        this.ivAddImg = ivAddImg;
        this.btok = btok;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent and attachToRoot false gives a detached tree, so the caller
        // must attach it itself (for example via setContentView), and the root's layout_*
        // attributes are not applied as LayoutParams.
        return bind(layoutInflater.inflate(R.layout.activity_feedback, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityFeedbackBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup so that, after a break, it still holds the ID that
            // failed and the exception names that view.
            id = R.id.qfToolbar;
            View qfToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (qfToolbarView == null) {
                break missingId;
            }
            ToolbarBinding qfToolbar = ToolbarBinding.bind(qfToolbarView);
            id = R.id.rvQbType;
            RecyclerView rvQbType = ViewBindings.findChildViewById(rootView, id);
            if (rvQbType == null) {
                break missingId;
            }
            id = R.id.edRepcontent;
            EditText edRepcontent = ViewBindings.findChildViewById(rootView, id);
            if (edRepcontent == null) {
                break missingId;
            }
            id = R.id.ivAddImg;
            ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
            if (ivAddImg == null) {
                break missingId;
            }
            id = R.id.btok;
            TextView btok = ViewBindings.findChildViewById(rootView, id);
            if (btok == null) {
                break missingId;
            }
            return new ActivityFeedbackBinding(rootView, qfToolbar, rvQbType, edRepcontent, ivAddImg, btok);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
