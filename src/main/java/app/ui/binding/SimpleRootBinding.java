/*
 * Binds the simple_root layout and exposes only its LinearLayout root; inflate builds the tree
 * without a parent and bind wraps it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class SimpleRootBinding implements ViewBinding{
    public final LinearLayout root;

    public SimpleRootBinding(LinearLayout root) {
        this.root = root;
    }

    public static SimpleRootBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.simple_root, null, false));
    }

    public static SimpleRootBinding bind(View rootView) {
        // No child views are required, so bind never reports a missing ID; it fails only if the
        // root is not a LinearLayout.
        return new SimpleRootBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
