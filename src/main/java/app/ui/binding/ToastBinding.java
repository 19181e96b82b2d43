/*
 * Inflates the custom_tost_layout layout and wraps its LinearLayout root; the toast_image child is
 * required but not stored, so the binding exposes only the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldaren.cpa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToastBinding implements ViewBinding{
    public final LinearLayout root;

    public ToastBinding(LinearLayout root) {
        this.root = root;
    }

    public static ToastBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach getRoot itself.
        View view = inflater.inflate(R.layout.custom_tost_layout, null, false);
        // A missing toast_image fails inflation with a NullPointerException naming it, even though
        // the ImageView is not kept afterwards.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.toast_image) == null) {
            String missingId = view.getResources().getResourceName(R.id.toast_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ToastBinding((LinearLayout) view);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
