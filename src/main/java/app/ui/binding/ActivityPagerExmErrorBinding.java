/*
 * Gives typed access to this screen's views: a back control, a filter with its label, a tab strip,
 * the RecyclerView, and the cancel, export and select-all views with their icons. inflate builds a
 * detached tree and hands it to bind, which looks up the thirteen child views in field order and
 * creates the object only when every one is found. Unlike the toolbar-based bindings, the back
 * control here is a plain view in this layout rather than a nested binding, so it takes a single
 * findChildViewById call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_pager_exm_error: the paper list with its select-all and export bar.
 */
public final class ActivityPagerExmErrorBinding implements ViewBinding {
    /**
     * Root of the bound layout; getRoot returns it, and every other field is found beneath it.
     */
    public final View rootView;
    public final View llToobarBack;
    public final TextView tvNoteType;
    public final View llFilter;
    public final TabLayout bankTablayout;
    public final RecyclerView rvExmError;
    public final View llDownload;
    public final TextView tvCancel;
    public final ImageView ivExp;
    public final View llExp;
    public final View llAllsel;
    public final ImageView ivAllsel;
    public final View llExpQuestion;
    public final ImageView ivExpQuestion;

    /**
     * Stores the arguments without checks, so calling it directly skips the existence checks; only
     * bind ensures that no field is null.
     */
    public ActivityPagerExmErrorBinding(
            View rootView,
            View llToobarBack,
            TextView tvNoteType,
            View llFilter,
            TabLayout bankTablayout,
            RecyclerView rvExmError,
            View llDownload,
            TextView tvCancel,
            ImageView ivExp,
            View llExp,
            View llAllsel,
            ImageView ivAllsel,
            View llExpQuestion,
            ImageView ivExpQuestion) {
        this.rootView = rootView;
        this.llToobarBack = llToobarBack;
        this.tvNoteType = tvNoteType;
        this.llFilter = llFilter;
        this.bankTablayout = bankTablayout;
        this.rvExmError = rvExmError;
        this.llDownload = llDownload;
        this.tvCancel = tvCancel;
        this.ivExp = ivExp;
        this.llExp = llExp;
        this.llAllsel = llAllsel;
        this.ivAllsel = ivAllsel;
        this.llExpQuestion = llExpQuestion;
        this.ivExpQuestion = ivExpQuestion;
    }

    public static ActivityPagerExmErrorBinding inflate(LayoutInflater layoutInflater) {
        // Null parent with attachToRoot false: the returned tree is detached, and its root
        // layout_* attributes are ignored.
        return bind(layoutInflater.inflate(R.layout.activity_pager_exm_error, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityPagerExmErrorBinding bind(View rootView) {
        int id;
        // A failed lookup breaks to the statements after this block; with thirteen checks, a
        // layout missing several IDs still reports only the first in field order.
        missingId:
        {
            // id is set before every lookup so that, on a break, it names the view that was being
            // sought.
            id = R.id.llToobarBack;
            View llToobarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.tvNoteType;
            TextView tvNoteType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteType == null) {
                break missingId;
            }
            id = R.id.llFilter;
            View llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }
            id = R.id.bankTablayout;
            TabLayout bankTablayout = ViewBindings.findChildViewById(rootView, id);
            if (bankTablayout == null) {
                break missingId;
            }
            id = R.id.rvExmError;
            // The generic lookup casts to RecyclerView; a view of another class under rvExmError
            // fails with ClassCastException, not with the missing-view exception.
            RecyclerView rvExmError = ViewBindings.findChildViewById(rootView, id);
            if (rvExmError == null) {
                break missingId;
            }
            id = R.id.llDownload;
            View llDownload = ViewBindings.findChildViewById(rootView, id);
            if (llDownload == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.ivExp;
            ImageView ivExp = ViewBindings.findChildViewById(rootView, id);
            if (ivExp == null) {
                break missingId;
            }
            id = R.id.llExp;
            View llExp = ViewBindings.findChildViewById(rootView, id);
            if (llExp == null) {
                break missingId;
            }
            id = R.id.llAllsel;
            View llAllsel = ViewBindings.findChildViewById(rootView, id);
            if (llAllsel == null) {
                break missingId;
            }
            id = R.id.ivAllsel;
            ImageView ivAllsel = ViewBindings.findChildViewById(rootView, id);
            if (ivAllsel == null) {
                break missingId;
            }
            id = R.id.llExpQuestion;
            View llExpQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llExpQuestion == null) {
                break missingId;
            }
            id = R.id.ivExpQuestion;
            ImageView ivExpQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivExpQuestion == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter list; several arguments are
            // plain View or ImageView, so a swap would still compile and bind the wrong views.
            return new ActivityPagerExmErrorBinding(rootView, llToobarBack, tvNoteType, llFilter, bankTablayout, rvExmError, llDownload, tvCancel, ivExp, llExp, llAllsel, ivAllsel, llExpQuestion, ivExpQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
