/*
 * Typed holder for the tab_pager layout, whose root is a FrameLayout: inflate inflates it with no
 * parent and bind resolves a toolbar, a TabLayout, a TextView and a ViewPager2 in that order,
 * wrapping the toolbar in a nested ToolbarBinding. The order decides which id the error names when
 * several are missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class TabPagerBinding implements ViewBinding {
    public final TabLayout subtitleTablayout;
    public final FrameLayout rootView;

    /**
     * Nested binding; the toolbar's own views are reached through it rather than through fields
     * here.
     */
    public final ToolbarBinding collectionToolbar;

    public final TextView tvMore;
    public final ViewPager2 vpOral;

    public TabPagerBinding(
            FrameLayout rootView,
            ToolbarBinding collectionToolbar,
            TabLayout subtitleTablayout,
            TextView tvMore,
            ViewPager2 vpOral) {
        this.rootView = rootView;
        this.collectionToolbar = collectionToolbar;
        this.subtitleTablayout = subtitleTablayout;
        this.tvMore = tvMore;
        this.vpOral = vpOral;
    }

    public static TabPagerBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.tab_pager, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static TabPagerBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.collectionToolbar;
            // Fetched as a plain View, and findChildViewById looks only below the root, so the
            // root cannot match this id.
            View collectionToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (collectionToolbarView == null) {
                break missingId;
            }
            // Any exception from ToolbarBinding.bind surfaces before the tab, text and pager
            // lookups run.
            ToolbarBinding collectionToolbar = ToolbarBinding.bind(collectionToolbarView);
            id = R.id.subtitleTablayout;
            TabLayout subtitleTablayout = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTablayout == null) {
                break missingId;
            }
            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.vpOral;
            ViewPager2 vpOral = ViewBindings.findChildViewById(rootView, id);
            if (vpOral == null) {
                break missingId;
            }
            // Cast to FrameLayout, not LinearLayout as in the other bindings here; a root of
            // another type throws ClassCastException.
            return new TabPagerBinding((FrameLayout) rootView, collectionToolbar, subtitleTablayout, tvMore, vpOral);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
