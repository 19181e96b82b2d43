package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

/**
 * Stores the root scroll view and the image as given; bind looks them up.
 */
public final class BaokaoStep4Binding implements ViewBinding {
    public final android.widget.ImageView ivAn;
    public final androidx.core.widget.NestedScrollView rootView;

    public BaokaoStep4Binding(
            androidx.core.widget.NestedScrollView rootView,
            android.widget.ImageView ivAn) {
        this.rootView = rootView;
        this.ivAn = ivAn;
    }

    public static BaokaoStep4Binding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_baokao_step4, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static BaokaoStep4Binding bind(View rootView) {
        // Holds the ID of the last lookup, so the error names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.ivAn;
            android.widget.ImageView ivAn = ViewBindings.findChildViewById(rootView, id);
            if (ivAn == null) {
                break missingId;
            }
            return new BaokaoStep4Binding((androidx.core.widget.NestedScrollView) rootView, ivAn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
