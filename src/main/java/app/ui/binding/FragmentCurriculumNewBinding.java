/*
 * Binds the fragment_curriculum_new layout, whose root must itself be a SwipeRefreshLayout with a
 * NestedScrollView, a view llAll, a RadioGroup and two RecyclerViews beneath it. inflate produces
 * a detached tree, and bind checks the root's type first, then finds the other five views by ID,
 * returning an instance only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_curriculum_new.
 */
public final class FragmentCurriculumNewBinding implements ViewBinding {
    public final View rootView;
    /**
     * Holds the same object as rootView, typed as SwipeRefreshLayout so callers need no cast.
     */
    public final SwipeRefreshLayout refreshlayout;
    public final NestedScrollView mNestedScrollView;
    public final View llAll;
    public final RadioGroup radioGroup;
    public final RecyclerView rvSofe2;
    public final RecyclerView rvFree;

    public FragmentCurriculumNewBinding(
            View rootView,
            SwipeRefreshLayout refreshlayout,
            NestedScrollView mNestedScrollView,
            View llAll,
            RadioGroup radioGroup,
            RecyclerView rvSofe2,
            RecyclerView rvFree) {
        this.rootView = rootView;
        this.refreshlayout = refreshlayout;
        this.mNestedScrollView = mNestedScrollView;
        this.llAll = llAll;
        this.radioGroup = radioGroup;
        this.rvSofe2 = rvSofe2;
        this.rvFree = rvFree;
    }

    public static FragmentCurriculumNewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root comes back unattached and its layout_* attributes
        // are not applied.
        return bind(layoutInflater.inflate(R.layout.fragment_curriculum_new, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentCurriculumNewBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set here only for the message: the root is tested by type, not looked up by
            // ID. A root of another class therefore reports R.id.refreshlayout as missing, while
            // any SwipeRefreshLayout root passes whatever its ID.
            id = R.id.refreshlayout;
            SwipeRefreshLayout refreshlayout = rootView instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) rootView : null;
            if (refreshlayout == null) {
                break missingId;
            }
            id = R.id.mNestedScrollView;
            // The remaining views are resolved by ID under the root, and the generic lookup casts
            // each one to its field's type.
            NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mNestedScrollView == null) {
                break missingId;
            }
            id = R.id.llAll;
            View llAll = ViewBindings.findChildViewById(rootView, id);
            if (llAll == null) {
                break missingId;
            }
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.rvSofe2;
            RecyclerView rvSofe2 = ViewBindings.findChildViewById(rootView, id);
            if (rvSofe2 == null) {
                break missingId;
            }
            id = R.id.rvFree;
            RecyclerView rvFree = ViewBindings.findChildViewById(rootView, id);
            if (rvFree == null) {
                break missingId;
            }
            // rootView and refreshlayout are passed as the same object, so an instance built here
            // has getRoot and refreshlayout referring to one view.
            return new FragmentCurriculumNewBinding(rootView, refreshlayout, mNestedScrollView, llAll, radioGroup, rvSofe2, rvFree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
