package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import viewbinding.ViewBindingHolder;

/**
 * Pairs a RadioGroup used as tabs with a ViewPager2; this class does not link them, so any syncing
 * is done by the caller.
 */
public final class RadioPagerBinding implements ViewBindingHolder{
    public final LinearLayout root;
    public final RadioGroup tabGroup;
    public final ViewPager2 viewPager;

    public RadioPagerBinding(LinearLayout root, RadioGroup tabGroup, ViewPager2 viewPager) {
        this.root = root;
        this.tabGroup = tabGroup;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
