package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBindingHolder;

/**
 * Stores the root, the nested toolbar binding and the tab, title and pager views as passed.
 * Nothing here links the tabs to the pager.
 */
public final class TabPagerBinding implements ViewBindingHolder {
    public final TabLayout tabLayout;
    public final FrameLayout rootView;

    public final ToolbarBinding toolbarBinding;

    public final TextView titleView;
    public final ViewPager2 viewPager;

    public TabPagerBinding(
            FrameLayout rootView,
            ToolbarBinding toolbarBinding,
            TabLayout tabLayout,
            TextView titleView,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
