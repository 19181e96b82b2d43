/*
 * Inflates or wraps the curriculum class layout and exposes its LinearLayout root and the one
 * RecyclerView inside it. A missing list fails when the binding is made, not when the list is
 * first used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_curriculum_class: only the views the code reaches.
 */
public final class CurriculumClassBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private CurriculumClassBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static CurriculumClassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_curriculum_class, parent, attachToParent));
    }

    public static CurriculumClassBinding bind(View rootView) {
        // The search covers only the views below the root, so a root that itself carries this id
        // is not found.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new CurriculumClassBinding((LinearLayout) rootView, recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
