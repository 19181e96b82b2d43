/*
 * A GridLayoutManager whose canScrollVertically always answers false, so a RecyclerView using it
 * does not scroll on Y by drag, fling or scrollBy; horizontal scrolling stays as the grid decides.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //禁止RecyclerView滑动
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

}
