/*
 * Typed holder for the status layout with the same shape as PastRecordsBinding: inflate inflates
 * it without a parent and bind wraps the qbToolbar child in a nested ToolbarBinding, then casts
 * the root to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class StatusBinding2 implements ViewBinding {
    public final LinearLayout rootView;

    public final ToolbarBinding qbToolbar;

    public StatusBinding2(LinearLayout rootView, ToolbarBinding qbToolbar) {
        this.rootView = rootView;
        this.qbToolbar = qbToolbar;
    }

    public static StatusBinding2 inflate(LayoutInflater layoutInflater) {
        // The detached root does not get its XML layout params applied because no parent is
        // passed.
        return bind(layoutInflater.inflate(R.layout.status, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static StatusBinding2 bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.qbToolbar;
            View qbToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (qbToolbarView == null) {
                break missingId;
            }
            // Bound before the cast, so a failure inside ToolbarBinding.bind is reported ahead of
            // a wrong root type.
            ToolbarBinding qbToolbar = ToolbarBinding.bind(qbToolbarView);
            return new StatusBinding2((LinearLayout) rootView, qbToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
