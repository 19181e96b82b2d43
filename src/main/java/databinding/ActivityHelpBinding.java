/*
 * Gives the help screen typed references to its toolbar, a text input, an image view and a text
 * view. Both inflate overloads end in bind, which runs the private constructor. There each field
 * is filled through find in the order written, and the first id not found stops construction with
 * a NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_help: only the views the code reaches.
 */
public final class ActivityHelpBinding implements ViewBinding {
    private final View rootView;
    public final ToolbarBinding helpToolbar;
    public final EditText edRepcontent;
    public final ImageView ivAddImg;
    public final TextView btok;

    private ActivityHelpBinding(View rootView) {
        this.rootView = rootView;
        // The found view is handed to ToolbarBinding.bind, so this field holds a binding rather
        // than a view.
        helpToolbar = ToolbarBinding.bind(find(rootView, R.id.helpToolbar));
        edRepcontent = find(rootView, R.id.edRepcontent);
        ivAddImg = find(rootView, R.id.ivAddImg);
        btok = find(rootView, R.id.btok);
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the root to parent; false with a non-null parent only uses the
     * parent to resolve layout parameters.
     */
    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_help, parent, attachToParent));
    }

    public static ActivityHelpBinding bind(View rootView) {
        return new ActivityHelpBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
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
