/*
 * Binds the name-guide screen layout: an included toolbar, two TextViews and two ImageViews. No
 * inflate method is offered, so the caller inflates the layout some other way and passes its root
 * to bind. bind checks the toolbar first, wraps it with ToolbarBinding.bind, then checks each
 * remaining view in field order and throws at the first that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_name_guide.
 */
public final class NameGuideBinding implements ViewBinding {
    public final View rootView;
    public final ToolbarBinding nameToolbar;
    public final TextView tvDykz;
    public final ImageView ivNameA;
    public final ImageView ivNameB;
    public final TextView tvStartDoit;

    /**
     * Stores the arguments without null checks; only bind guarantees they are all present.
     */
    public NameGuideBinding(
            View rootView,
            ToolbarBinding nameToolbar,
            TextView tvDykz,
            ImageView ivNameA,
            ImageView ivNameB,
            TextView tvStartDoit) {
        this.rootView = rootView;
        this.nameToolbar = nameToolbar;
        this.tvDykz = tvDykz;
        this.ivNameA = ivNameA;
        this.ivNameB = ivNameB;
        this.tvStartDoit = tvStartDoit;
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static NameGuideBinding bind(View rootView) {
        // Holds the id of the current lookup so the code after the block can name whichever view
        // was missing.
        int id;
        missingId:
        {
            id = R.id.nameToolbar;
            View nameToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (nameToolbarView == null) {
                break missingId;
            }
            // The found container is handed to ToolbarBinding.bind, and any exception from that
            // call leaves this method uncaught.
            ToolbarBinding nameToolbar = ToolbarBinding.bind(nameToolbarView);
            id = R.id.tvDykz;
            TextView tvDykz = ViewBindings.findChildViewById(rootView, id);
            if (tvDykz == null) {
                break missingId;
            }
            id = R.id.ivNameA;
            ImageView ivNameA = ViewBindings.findChildViewById(rootView, id);
            if (ivNameA == null) {
                break missingId;
            }
            id = R.id.ivNameB;
            ImageView ivNameB = ViewBindings.findChildViewById(rootView, id);
            if (ivNameB == null) {
                break missingId;
            }
            id = R.id.tvStartDoit;
            // Example: if every view is present except tvStartDoit, the toolbar and three lookups
            // pass, id stays R.id.tvStartDoit, and the exception names tvStartDoit.
            TextView tvStartDoit = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDoit == null) {
                break missingId;
            }
            return new NameGuideBinding(rootView, nameToolbar, tvDykz, ivNameA, ivNameB, tvStartDoit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
