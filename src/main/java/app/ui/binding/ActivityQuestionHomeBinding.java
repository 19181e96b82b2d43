package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBindingHolder;

/**
 * Holder for the root, tabs and pager as passed. Nothing here connects the tabs to the pager.
 */
public final class ActivityQuestionHomeBinding implements ViewBindingHolder {
    public final LinearLayout rootView;

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityQuestionHomeBinding(
            LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
