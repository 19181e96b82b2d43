/*
 * A LinearLayoutManager whose canScrollVertically returns false, so vertical drag, fling and
 * scrollBy do nothing on Y.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
    //禁止RecyclerView滑动
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

}
