/*
 * Decides per gesture whether this vertical scroll view may take a touch from its children.
 * onInterceptTouchEvent adds up the absolute X and Y travel of each move since the last down.
 * While the X sum is larger it refuses to intercept, so a child can take the horizontal swipe;
 * otherwise NestedScrollView's own interception logic decides.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MNestedScrollView extends NestedScrollView {
    /**
     * Running sums of absolute travel on each axis, reset on every down; comparing sums rather
     * than single steps keeps one jittery move from flipping the decision.
     */
    public float totalDeltaX;
    public float totalDeltaY;
    public float lastX;
    public float lastY;

    protected MNestedScrollView() {
        super(null);
    }

    public MNestedScrollView(Context context) {
        super(context);
    }

    public MNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
                
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Example: moves of (+5,+2) then (+3,-4) give X 8 and Y 6, so the second move
                // still returns false.
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // An early false skips super for this move, so NestedScrollView never sees it; a
                // tie goes on to super.
                if(totalDeltaX > totalDeltaY){
                    //正在进行水平滑动，不处理这种事件。
                    return false;
                }
                break;
        }
        //进行竖直滑动事件的处理
        return super.onInterceptTouchEvent(ev);
    }

}
