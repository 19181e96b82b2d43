/*
 * Typed holder for the past_records layout: inflate inflates it with no parent and bind requires
 * one child, the pastToolbar view, which it wraps in a nested ToolbarBinding before casting the
 * root to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class PastRecordsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ToolbarBinding pastToolbar;

    public PastRecordsBinding(LinearLayout rootView, ToolbarBinding pastToolbar) {
        this.rootView = rootView;
        this.pastToolbar = pastToolbar;
    }

    public static PastRecordsBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.past_records, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static PastRecordsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.pastToolbar;
            // Found as a plain View because ToolbarBinding.bind resolves what lies inside it.
            View pastToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (pastToolbarView == null) {
                break missingId;
            }
            ToolbarBinding pastToolbar = ToolbarBinding.bind(pastToolbarView);
            // Any exception from ToolbarBinding.bind propagates before this cast; a root that is
            // not a LinearLayout then fails with ClassCastException.
            return new PastRecordsBinding((LinearLayout) rootView, pastToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
