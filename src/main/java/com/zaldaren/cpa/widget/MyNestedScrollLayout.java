/*
 * Builds a header-over-content layout in which the header scrolls away first. onFinishInflate
 * finds the header and content inside the single child, onMeasure stretches the content to this
 * view's own height, and onNestedPreScroll takes upward nested scrolls for itself until the header
 * is gone. The inflated layout must give the child a ViewGroup with the header at index 0 and a
 * ViewGroup at index 1, or the casts fail.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollLayout extends NestedScrollView {
    public View headerView;
    public ViewGroup contentContainer;

    protected MyNestedScrollLayout() {
        super(null);
    }

    public MyNestedScrollLayout(Context context) {
        super(context);
    }

    public MyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        headerView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        contentContainer = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        // Content as tall as the viewport leaves the header height as the scroll range.
        layoutParams.height = getMeasuredHeight();
        contentContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Example: header 200, scrollY 150 and dy 30 scroll this view and consume all 30, so the
        // inner child does not move; a negative dy is left entirely to the child.
        boolean up = dy > 0 && getScrollY() < headerView.getMeasuredHeight();
        if (up) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }
}
