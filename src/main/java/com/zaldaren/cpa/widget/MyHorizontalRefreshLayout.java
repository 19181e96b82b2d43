/*
 * Sets, before each event is handled, whether the parent may intercept touches on this horizontal
 * refresh layout. The parent is barred once the last list item is visible, and on moves according
 * to whether the finger is more than 10 px from where it went down. The caller must pass the
 * list's layout manager and item count through the setters for the last-item check to run.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

public class MyHorizontalRefreshLayout extends HorizontalRefreshLayout {
    // 用于recycleView中
    public LinearLayoutManager layoutManager;
    /**
     * Stays 0 until setItemSize is called, so until then the last-item check compares against -1.
     */
    public int itemCount;
    public float downX;

    public MyHorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if(layoutManager != null) {
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            // On a move this request can be undone below, since a move within 10 px asks for the
            // parent again.
            if(lastItemPosition== itemCount-1){
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //水平滑动，父控件让出控制权
                if (Math.abs(ev.getX() - downX) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //竖直滑动，父控件控制滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setItemSize(int size){
        itemCount = size;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }
}
