/*
 * Typed holder for the fragment_stenographycardlist layout: inflate inflates it with no parent,
 * requires one ComposeView with the sten_compose_view id and casts the root to LinearLayout, doing
 * the lookup inside inflate itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.zaldaren.cpa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColletionCardListBinding implements ViewBinding {
    public final ComposeView composeView;
    public final LinearLayout rootView;

    public ColletionCardListBinding(LinearLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public static ColletionCardListBinding inflate(
            LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_stenographycardlist, null, false);
        // The explicit cast throws ClassCastException if the view with this id is not a
        // ComposeView.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, R.id.sten_compose_view);
        if (composeView == null) {
            // Reads the same id again for the message, since no id variable is kept here.
            String missingId = root.getResources().getResourceName(R.id.sten_compose_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ColletionCardListBinding((LinearLayout) root, composeView);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
