/*
 * A SeekBar that keeps its parent from taking over any of its touches. On a press it first feeds
 * itself a copy of the event turned into a move, before the real down is handled.
 */
package com.zaldaren.cpa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.zaldaren.cpa.R;

@SuppressLint("AppCompatCustomView")
public class MySeekBar extends SeekBar {


    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // obtain makes a pooled copy, so it is recycled once dispatched; the original event
            // goes on unchanged to super.
            MotionEvent newEvent = MotionEvent.obtain(event);
            newEvent.setAction(MotionEvent.ACTION_MOVE);
            this.dispatchTouchEvent(newEvent);
            newEvent.recycle();
        }
        return super.onTouchEvent(event);
    }
}
