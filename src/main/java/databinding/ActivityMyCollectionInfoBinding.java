/*
 * Typed references to the collection-detail screen: a toolbar binding, two text views and a
 * RecyclerView. bind searches the inflated tree for each id in sequence and calls the public
 * constructor only after all four are found. inflate builds the layout with no parent and does not
 * attach it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ToolbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_my_collection_info.
 */
public final class ActivityMyCollectionInfoBinding implements ViewBinding {
    public final View rootView;
    public final ToolbarBinding cInfoToolbar;
    public final TextView tvTotal;
    public final RecyclerView rvListInfo;
    public final TextView tvStartDoit;

    public ActivityMyCollectionInfoBinding(
            View rootView,
            ToolbarBinding cInfoToolbar,
            TextView tvTotal,
            RecyclerView rvListInfo,
            TextView tvStartDoit) {
        this.rootView = rootView;
        this.cInfoToolbar = cInfoToolbar;
        this.tvTotal = tvTotal;
        this.rvListInfo = rvListInfo;
        this.tvStartDoit = tvStartDoit;
    }

    public static ActivityMyCollectionInfoBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_my_collection_info, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityMyCollectionInfoBinding bind(View rootView) {
        // Updated before each lookup, so when a check breaks out it holds the id of the missing
        // view.
        int id;
        // break missingId leaves this block without reaching the return and lands on the throw
        // below it.
        missingId:
        {
            id = R.id.cInfoToolbar;
            View cInfoToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (cInfoToolbarView == null) {
                break missingId;
            }
            // The wrapping happens as soon as the toolbar's view is found, before the remaining
            // ids are checked.
            ToolbarBinding cInfoToolbar = ToolbarBinding.bind(cInfoToolbarView);
            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            id = R.id.rvListInfo;
            RecyclerView rvListInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvListInfo == null) {
                break missingId;
            }
            id = R.id.tvStartDoit;
            TextView tvStartDoit = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDoit == null) {
                break missingId;
            }
            return new ActivityMyCollectionInfoBinding(rootView, cInfoToolbar, tvTotal, rvListInfo, tvStartDoit);
        }
        // Resolves the numeric id to its package:id/name form, so the message shows which layout
        // entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the exact view that bind received.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
