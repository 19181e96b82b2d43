/*
 * Binds the examination error book screen. inflate() builds the layout with no parent, and bind()
 * looks up five required views in order, returning a binding with all of them or throwing for the
 * first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_examination_error_book.
 */
public final class ExaminationErrorBookBinding implements ViewBinding {
    /**
     * Also returned by getRoot().
     */
    public final View rootView;
    public final LinearLayout llToobarBack;
    public final TextView tvTitle;
    public final LinearLayout llSearch;
    public final ImageView ivExp;
    public final TextView tvCancel;

    /**
     * Stores the views as given, with no null checks, in the same order bind() finds them.
     */
    public ExaminationErrorBookBinding(
            View rootView,
            LinearLayout llToobarBack,
            TextView tvTitle,
            LinearLayout llSearch,
            ImageView ivExp,
            TextView tvCancel) {
        this.rootView = rootView;
        this.llToobarBack = llToobarBack;
        this.tvTitle = tvTitle;
        this.llSearch = llSearch;
        this.ivExp = ivExp;
        this.tvCancel = tvCancel;
    }

    public static ExaminationErrorBookBinding inflate(LayoutInflater layoutInflater) {
        // A null parent drops the root's layout_* attributes; the caller attaches the root itself.
        return bind(layoutInflater.inflate(R.layout.activity_examination_error_book, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ExaminationErrorBookBinding bind(View rootView) {
        int id;
        // Any break jumps past the return to the throw, with id still holding the resource that
        // was not found.
        missingId:
        {
            id = R.id.llToobarBack;
            // The search covers rootView's children and their descendants, not rootView itself.
            LinearLayout llToobarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }
            id = R.id.ivExp;
            ImageView ivExp = ViewBindings.findChildViewById(rootView, id);
            if (ivExp == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed. There are two LinearLayout and two
            // TextView arguments, so a swap within either pair would still compile.
            return new ExaminationErrorBookBinding(rootView, llToobarBack, tvTitle, llSearch, ivExp, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with tvCancel missing, the message ends in id/tvCancel.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
