/*
 * View binding for the all study data screen: bind looks up five views under a root (three images,
 * a plain view and a list) and exposes them as final fields. inflate builds the layout and then
 * calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_all_study_data.
 */
public final class ActivityAllStudyDataBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ivBack;
    public final View vGet;
    public final ImageView ivXxTop;
    public final ImageView ivBottom;
    public final RecyclerView rvStudy;

    /**
     * The constructor stores its arguments without checks; only bind guarantees that all five are
     * non-null.
     */
    public ActivityAllStudyDataBinding(
            View rootView,
            ImageView ivBack,
            View vGet,
            ImageView ivXxTop,
            ImageView ivBottom,
            RecyclerView rvStudy) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.vGet = vGet;
        this.ivXxTop = ivXxTop;
        this.ivBottom = ivBottom;
        this.rvStudy = rvStudy;
    }

    public static ActivityAllStudyDataBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated detached with no parent, so the caller must attach getRoot()
        // itself, for example through setContentView.
        return bind(layoutInflater.inflate(R.layout.activity_all_study_data, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityAllStudyDataBinding bind(View rootView) {
        int id;
        // Any break out of this labeled block skips the return and lands on the throw below, with
        // id left at the view that failed.
        missingId:
        {
            id = R.id.ivBack;
            // The order of these checks decides which missing view gets reported when several are
            // absent; ivBack is checked first.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.vGet;
            View vGet = ViewBindings.findChildViewById(rootView, id);
            if (vGet == null) {
                break missingId;
            }
            id = R.id.ivXxTop;
            ImageView ivXxTop = ViewBindings.findChildViewById(rootView, id);
            if (ivXxTop == null) {
                break missingId;
            }
            id = R.id.ivBottom;
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }
            id = R.id.rvStudy;
            RecyclerView rvStudy = ViewBindings.findChildViewById(rootView, id);
            if (rvStudy == null) {
                break missingId;
            }
            return new ActivityAllStudyDataBinding(rootView, ivBack, vGet, ivXxTop, ivBottom, rvStudy);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Returns the same root that was given to bind, whether it came from inflate or from the
        // caller.
        return rootView;
    }
}
