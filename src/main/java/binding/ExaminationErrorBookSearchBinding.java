/*
 * Holds typed references to the views of the error-book search screen and builds them from an
 * inflated layout. inflate creates the view tree with no parent and passes it to bind. bind looks
 * up each child by id in a fixed order, stops at the first one that is absent and throws with that
 * id's resource name. Only when all seven are found is an instance built. The constructor stores
 * what bind found, and getRoot returns the root that was passed in.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_examination_error_book_search.
 */
public final class ExaminationErrorBookSearchBinding implements ViewBinding {
    /**
     * The root handed to bind; getRoot returns it unchanged.
     */
    public final View rootView;
    public final LinearLayout llToobarBack;
    public final ImageView ivSeach;
    public final EditText edSearch;
    public final ImageView ivClose;
    public final TextView tvSearch;
    public final TextView tvNoData;
    public final ExpandableListView expandableListview;

    public ExaminationErrorBookSearchBinding(
            View rootView,
            LinearLayout llToobarBack,
            ImageView ivSeach,
            EditText edSearch,
            ImageView ivClose,
            TextView tvSearch,
            TextView tvNoData,
            ExpandableListView expandableListview) {
        this.rootView = rootView;
        this.llToobarBack = llToobarBack;
        this.ivSeach = ivSeach;
        this.edSearch = edSearch;
        this.ivClose = ivClose;
        this.tvSearch = tvSearch;
        this.tvNoData = tvNoData;
        this.expandableListview = expandableListview;
    }

    public static ExaminationErrorBookSearchBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the layout root's own layout_ attributes have nothing to apply to, so
        // whoever adds this root to a container supplies its layout params.
        return bind(layoutInflater.inflate(R.layout.activity_examination_error_book_search, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ExaminationErrorBookSearchBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it still names the one that
        // was missing.
        int id;
        // Any break out of this labelled block skips the return and falls through to the exception
        // below.
        missingId:
        {
            id = R.id.llToobarBack;
            LinearLayout llToobarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.ivSeach;
            ImageView ivSeach = ViewBindings.findChildViewById(rootView, id);
            if (ivSeach == null) {
                break missingId;
            }
            id = R.id.edSearch;
            EditText edSearch = ViewBindings.findChildViewById(rootView, id);
            if (edSearch == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tvSearch;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }
            id = R.id.expandableListview;
            ExpandableListView expandableListview = ViewBindings.findChildViewById(rootView, id);
            if (expandableListview == null) {
                break missingId;
            }
            // Reached only when every lookup above returned a view, so none of the fields is null.
            return new ExaminationErrorBookSearchBinding(rootView, llToobarBack, ivSeach, edSearch, ivClose, tvSearch, tvNoData, expandableListview);
        }
        // getResourceName turns the int id back into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
