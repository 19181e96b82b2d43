/*
 * PagerAdapter over a fixed list of ready-made views. Each page is the list view at that position,
 * added to the pager on demand and removed when the pager discards it.
 */
package app.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
    /**
     * Holds the constructor's list itself, not a copy, so later changes to that list show through
     * getCount.
     */
    public final List<View> pages;

    public ViewPagerAdapter(ArrayList<View> arrayList) {
        this.pages = arrayList;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        List<View> list = this.pages;
        // This guard lets destroyItem skip positions past the end of the list instead of throwing.
        if (list.size() > position) {
            viewGroup.removeView(list.get(position));
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.pages.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = this.pages.get(position);
        // The view itself is returned as the page key, and isViewFromObject compares against it by
        // identity.
        viewGroup.addView(view);
        return view;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
