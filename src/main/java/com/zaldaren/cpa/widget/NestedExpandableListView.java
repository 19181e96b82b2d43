/*
 * An ExpandableListView measured against a very large AT_MOST height of 536870911 px, from
 * Integer.MAX_VALUE >> 2. This lets the list measure all its rows and grow to their full height,
 * for example inside a scrolling parent.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestedExpandableListView extends ExpandableListView {
    public NestedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
