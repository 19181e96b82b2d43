/*
 * Typed references to the collection screen: a toolbar binding, a container, a tab bar and a
 * ViewPager2. inflate builds the layout detached from any parent and passes it to bind. bind
 * collects the four views in order and calls the constructor only after that, so it either returns
 * a full binding or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_my_collection.
 */
public final class ActivityMyCollectionBinding implements ViewBinding {
    public final View rootView;
    public final ToolbarBinding cToolbar;
    public final LinearLayout llSc;
    public final TabLayout colletionTablayout;
    public final ViewPager2 vpColletion;

    /**
     * Public, so code can build a binding from views it already holds; no null checks happen here.
     */
    public ActivityMyCollectionBinding(
            View rootView,
            ToolbarBinding cToolbar,
            LinearLayout llSc,
            TabLayout colletionTablayout,
            ViewPager2 vpColletion) {
        this.rootView = rootView;
        this.cToolbar = cToolbar;
        this.llSc = llSc;
        this.colletionTablayout = colletionTablayout;
        this.vpColletion = vpColletion;
    }

    public static ActivityMyCollectionBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_my_collection, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityMyCollectionBinding bind(View rootView) {
        // Keeps the id last tried, so the message after a break names the first view that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.cToolbar;
            View cToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (cToolbarView == null) {
                break missingId;
            }
            // The toolbar's found view is wrapped in a ToolbarBinding rather than kept as a view.
            ToolbarBinding cToolbar = ToolbarBinding.bind(cToolbarView);
            id = R.id.llSc;
            LinearLayout llSc = ViewBindings.findChildViewById(rootView, id);
            if (llSc == null) {
                break missingId;
            }
            id = R.id.colletionTablayout;
            // A view of another class under this id fails at this assignment with a
            // ClassCastException, because the generic return is cast here and not inside the
            // lookup.
            TabLayout colletionTablayout = ViewBindings.findChildViewById(rootView, id);
            if (colletionTablayout == null) {
                break missingId;
            }
            id = R.id.vpColletion;
            ViewPager2 vpColletion = ViewBindings.findChildViewById(rootView, id);
            if (vpColletion == null) {
                break missingId;
            }
            return new ActivityMyCollectionBinding(rootView, cToolbar, llSc, colletionTablayout, vpColletion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
