/*
 * A RecyclerView that can scroll itself sideways on a timer and takes over a touch gesture once it
 * moves more across than down. startAutoScroll begins the timed scrolling, and detaching from the
 * window stops it. onInterceptTouchEvent records the down point and compares later moves against
 * it.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {
    public float downX;
    public float downY;

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the list on by itself, a step a frame, until it leaves the window. */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            scrollBy(2, 0);
            // Each run scrolls 2 px right and reposts itself 16 ms later, about 125 px a second.
            postDelayed(this, 16);
        }
    };

    public final void startAutoScroll() {
        // Removing first keeps repeated calls from queuing a second loop that would double the
        // speed.
        removeCallbacks(autoScroll);
        post(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        // super runs on every event so RecyclerView keeps its own drag state, even when the result
        // is replaced below.
        boolean b = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float offsetX = Math.abs(e.getX() - downX);
                float offsetY = Math.abs(e.getY() - downY);
                if (offsetX > 0 || offsetY > 0) {
                    // Example: down at (100,50) and a move to (130,60) give 30 against 10, so the
                    // gesture is intercepted and children get a cancel; the disallow request is
                    // also passed up to the parents.
                    if (offsetX > offsetY) {
                        // 水平滑动
                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // An up is never intercepted, so a tap's up reaches the child under it.
                return false;
        }
        return b;
    }
}
