/*
 * Typed holder for the fragment_baokao_step3 layout, whose root is a NestedScrollView: inflate
 * inflates it with no parent and bind resolves an ImageView and a plain View by id in that order,
 * then casts the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class BaokaoStep3Binding implements ViewBinding {
    public final android.widget.ImageView ivAn;
    public final androidx.core.widget.NestedScrollView rootView;

    /**
     * Typed as plain View, so any widget class with the vBg id passes the lookup.
     */
    public final View vBg;

    public BaokaoStep3Binding(
            androidx.core.widget.NestedScrollView rootView,
            android.widget.ImageView ivAn,
            View vBg) {
        this.rootView = rootView;
        this.ivAn = ivAn;
        this.vBg = vBg;
    }

    public static BaokaoStep3Binding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_baokao_step3, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static BaokaoStep3Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ivAn;
            // findChildViewById searches only below the root, so the root itself cannot satisfy
            // either id.
            android.widget.ImageView ivAn = ViewBindings.findChildViewById(rootView, id);
            if (ivAn == null) {
                break missingId;
            }
            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }
            // A root that is not a NestedScrollView fails here with ClassCastException, after both
            // lookups succeed.
            return new BaokaoStep3Binding((androidx.core.widget.NestedScrollView) rootView, ivAn, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
