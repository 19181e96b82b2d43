// Stand-in for XPopup 2.x's BottomPopupView (JitPack-only library, not served by the registry): a
// full-width sheet at the bottom of the screen that slides up; with popupInfo.enableDrag it can be
// dragged down, and a drag past a third of its height closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    int getContentGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    int getDefaultContentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    void animateShow(View content) {
        content.setAlpha(1f);
        content.setTranslationY(getResources().getDisplayMetrics().heightPixels);
        content.animate().translationY(0f).setDuration(ANIMATION_DURATION);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!Boolean.TRUE.equals(popupInfo.enableDrag)) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // only a downward drag that starts on the sheet and that its content can't scroll moves it
                if (ev.getY() - downY > touchSlop && downY >= contentContainer.getTop()
                        && !canScrollUp(contentContainer, (int) ev.getX(), (int) downY)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        float dy = Math.max(0f, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                contentContainer.setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dy > contentContainer.getHeight() / 3f) {
                    contentContainer.setTranslationY(0f);
                    dismiss();
                } else {
                    contentContainer.animate().translationY(0f).setDuration(ANIMATION_DURATION);
                }
                break;
        }
        return true;
    }

    /** Whether a scrollable view under (x, y) can still scroll its content down (towards the top). */
    private static boolean canScrollUp(View view, int x, int y) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int localX = x - view.getLeft(), localY = y - view.getTop() - (int) view.getTranslationY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight() && localY >= child.getTop() && localY < child.getBottom()
                        && canScrollUp(child, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
