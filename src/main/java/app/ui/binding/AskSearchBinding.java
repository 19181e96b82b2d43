/*
 * Typed holder for the activity_ask_search layout, built entirely inside inflate: it inflates the
 * layout with no parent, checks ten ids in a fixed order and keeps eight views, plus four alias
 * fields that point at the same views. Field names differ from layout ids, e.g. ivClear is the
 * ivClose view, defaultView is ll_chaci, cancelView is llToobarBack and emptyView is tv_no_data.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaren.cpa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AskSearchBinding implements ViewBinding {
    public final android.widget.ImageView ivClear;
    public final android.widget.ImageView searchIcon;

    public final LinearLayout cancelView;
    public final LinearLayout defaultView;
    public final RecyclerView rvResult;
    public final TextView emptyView;
    public final TextView tvSearch;
    public final EditText etSearch;
    
    public final LinearLayout rootView;

    // ChapterErrorBookSearchActivity reads the same views under its own names.
    public final LinearLayout tvCancel;
    public final LinearLayout llHistory;
    public final TextView llEmpty;
    public final RecyclerView rvSearchResult;

    /**
     * The constructor takes no alias parameters; it fills them from their counterparts.
     */
    public AskSearchBinding(
            LinearLayout rootView,
            EditText etSearch,
            android.widget.ImageView ivClear,
            android.widget.ImageView searchIcon,
            LinearLayout cancelView,
            LinearLayout defaultView,
            RecyclerView rvResult,
            TextView emptyView,
            TextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.searchIcon = searchIcon;
        this.cancelView = cancelView;
        this.defaultView = defaultView;
        // Aliases hold the same object references as cancelView, defaultView, emptyView and
        // rvResult, so a change made through either name affects one view.
        this.tvCancel = cancelView;
        this.llHistory = defaultView;
        this.llEmpty = emptyView;
        this.rvSearchResult = rvResult;
        this.rvResult = rvResult;
        this.emptyView = emptyView;
        this.tvSearch = tvSearch;
    }


    public static AskSearchBinding inflate(LayoutInflater layoutInflater) {

        // The root is left detached and its XML layout params are not applied, since no parent is
        // given.
        View root = layoutInflater.inflate(R.layout.activity_ask_search, null, false);
        int id;
        missingId:
        {
            id = R.id.ed_search;
            // Explicit casts throw ClassCastException for a view of the wrong class; that failure
            // does not reach the missing-id message.
            EditText etSearch = (EditText) ViewBindings.findChildViewById(root, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.ivClose;
            android.widget.ImageView ivClear = (android.widget.ImageView) ViewBindings.findChildViewById(root, id);
            if (ivClear == null) {
                break missingId;
            }
            // The back image and the toolbar must both exist, yet the binding keeps neither.
            id = R.id.ivMyBackImg;
            android.widget.ImageView backImageView = (android.widget.ImageView) ViewBindings.findChildViewById(root, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.ivSeach;
            android.widget.ImageView searchIcon = (android.widget.ImageView) ViewBindings.findChildViewById(root, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.ll_chaci;
            LinearLayout defaultView = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (defaultView == null) {
                break missingId;
            }
            id = R.id.llToobarBack;
            // The llToobarBack container becomes cancelView and, through the alias, tvCancel.
            LinearLayout cancelView = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (cancelView == null) {
                break missingId;
            }
            id = R.id.rv_result;
            RecyclerView rvResult = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvResult == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_no_data;
            // tv_no_data becomes emptyView, exposed also as llEmpty although it is a TextView.
            TextView emptyView = (TextView) ViewBindings.findChildViewById(root, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.tvSearch;
            TextView tvSearch = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvSearch == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens only after all ten lookups succeed.
            return new AskSearchBinding(
                    (LinearLayout) root,
                    etSearch,
                    ivClear,
                    searchIcon,
                    cancelView,
                    defaultView,
                    rvResult,
                    emptyView,
                    tvSearch);
        }
        // id still holds the last id tried, so the message names the first view in this order that
        // was absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
