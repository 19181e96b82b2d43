/*
 * Typed references to a guide screen's toolbar, a header container, two text views, an image and a
 * start view. Any route in, inflate or bind, ends in the private constructor. It resolves the six
 * ids through find in the order written. A missing one aborts with a NullPointerException naming
 * its resource, so no half-filled binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_zj_baokao_guide: only the views the code reaches.
 */
public final class ActivityZjBaokaoGuideBinding implements ViewBinding {
    private final View rootView;
    public final ToolbarBinding zjbkToolbar;
    public final LinearLayout llZjTop;
    public final TextView textViewExamTime;
    public final TextView textViewExamType;
    public final ImageView ivSoure;
    public final TextView tvStartDoit;

    private ActivityZjBaokaoGuideBinding(View rootView) {
        this.rootView = rootView;
        // The found view is handed to ToolbarBinding.bind, so this field holds a binding, not a
        // view.
        zjbkToolbar = ToolbarBinding.bind(find(rootView, R.id.zjbkToolbar));
        llZjTop = find(rootView, R.id.llZjTop);
        textViewExamTime = find(rootView, R.id.textViewExamTime);
        textViewExamType = find(rootView, R.id.textViewExamType);
        ivSoure = find(rootView, R.id.ivSoure);
        tvStartDoit = find(rootView, R.id.tvStartDoit);
    }

    public static ActivityZjBaokaoGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityZjBaokaoGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_zj_baokao_guide, parent, attachToParent));
    }

    public static ActivityZjBaokaoGuideBinding bind(View rootView) {
        return new ActivityZjBaokaoGuideBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // The generic result is cast at the call site, so a view of the wrong class fails there
        // with a ClassCastException rather than here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
