package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaren.cpa.R;

import viewbinding.ViewBindingHolder;
import views.ViewLookup;

/**
 * Binding for R.layout.activity_ask_search. Only inflate checks that the views exist. The
 * constructor stores what it is given.
 */
public final class AskSearchBinding implements ViewBindingHolder {
    public final android.widget.ImageView closeView;
    public final android.widget.ImageView searchIcon;

    public final LinearLayout backLayout;
    public final RecyclerView resultList;
    public final TextView noDataView;
    public final TextView searchView;
    public final EditText searchEdit;
    
    public final LinearLayout rootView;

    public AskSearchBinding(
            LinearLayout rootView,
            EditText searchEdit,
            android.widget.ImageView closeView,
            android.widget.ImageView searchIcon,
            LinearLayout backLayout,
            RecyclerView resultList,
            TextView noDataView,
            TextView searchView) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.closeView = closeView;
        this.searchIcon = searchIcon;
        this.backLayout = backLayout;
        this.resultList = resultList;
        this.noDataView = noDataView;
        this.searchView = searchView;
    }


    /**
     * Inflates with no parent, so the root's XML layout params are not applied. Each required view
     * is looked up in turn, and the first missing one throws a NullPointerException naming its
     * resource. The root must be a LinearLayout or the cast fails.
     */
    public static AskSearchBinding inflate(LayoutInflater layoutInflater) {

        View root = layoutInflater.inflate(R.layout.activity_ask_search, null, false);
        // Holds the ID of the last lookup, so the error names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.ed_search;
            EditText searchEdit = (EditText) ViewLookup.findChildViewById(id, root);
            if (searchEdit == null) {
                break missingId;
            }
            id = R.id.ivClose;
            android.widget.ImageView closeView = (android.widget.ImageView) ViewLookup.findChildViewById(id, root);
            if (closeView == null) {
                break missingId;
            }
            // The back image, the ll_chaci row and the toolbar must all exist, yet the binding
            // keeps none of them.
            id = R.id.ivMyBackImg;
            android.widget.ImageView backImageView = (android.widget.ImageView) ViewLookup.findChildViewById(id, root);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.ivSeach;
            android.widget.ImageView searchIcon = (android.widget.ImageView) ViewLookup.findChildViewById(id, root);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.ll_chaci;
            LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(id, root);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.llToobarBack;
            LinearLayout backLayout = (LinearLayout) ViewLookup.findChildViewById(id, root);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.rv_result;
            RecyclerView resultList = (RecyclerView) ViewLookup.findChildViewById(id, root);
            if (resultList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(id, root);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_no_data;
            TextView noDataView = (TextView) ViewLookup.findChildViewById(id, root);
            if (noDataView == null) {
                break missingId;
            }
            id = R.id.tvSearch;
            TextView searchView = (TextView) ViewLookup.findChildViewById(id, root);
            if (searchView == null) {
                break missingId;
            }
            return new AskSearchBinding(
                    (LinearLayout) root,
                    searchEdit,
                    closeView,
                    searchIcon,
                    backLayout,
                    resultList,
                    noDataView,
                    searchView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
