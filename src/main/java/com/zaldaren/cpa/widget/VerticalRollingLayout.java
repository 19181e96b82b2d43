/*
 * Flips through child views with a vertical slide. The constructor reads the rolling direction,
 * flip interval and animation duration from attributes, then installs the in and out animations
 * once. setAdapter fills the flipper with one view per adapter item. Starting, stopping and timing
 * the flips is left to ViewFlipper.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

import com.zaldaren.cpa.R;

public class VerticalRollingLayout extends ViewFlipper {

    public ListAdapter adapter;
    /**
     * This is fixed at construction and must be assigned before the animations are built, because
     * createSlideAnimation reads it.
     */
    public final int flipDuration;
    public int rollingType = 0;

    public VerticalRollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalRollingLayout);
        // The defaults are type 0, a 3500 ms interval between flips and a 1000 ms slide.
        rollingType = array.getInt(2, 0);
        int flipInterval = array.getInt(1, 3500);
        flipDuration = array.getInt(0, 1000);
        array.recycle();
        // 清除视图动画
        clearAnimation();
        TranslateAnimation animIn;
        TranslateAnimation animOut;
        // Any type other than 1 slides upward: the new view enters from one full height below, and
        // the old one leaves one height above. Type 1 reverses both directions.
        if (rollingType != 1) {
            animIn = createSlideAnimation(1.0f, 0.0f); // 向下进入，向上退出
            animOut = createSlideAnimation(0.0f, -1.0f);
        } else {
            animIn = createSlideAnimation(-1.0f, 0.0f); // 向上进入，向下退出
            animOut = createSlideAnimation(0.0f, 1.0f);
        }
        // 设置翻页间隔时间
        setFlipInterval(flipInterval);
        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    /**
     * 创建滑动动画
     *
     * @param fromYDelta 起始位置Y
     * @param toYDelta   结束位置Y
     * @return TranslateAnimation
     */
    public final TranslateAnimation createSlideAnimation(float fromYDelta, float toYDelta) {
        // 控件自身坐标系移动
        TranslateAnimation slideAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        slideAnim.setDuration(flipDuration); // 设置动画时长
        return slideAnim;
    }

    public int getRollingType() {
        return rollingType;
    }

    /**
     * This only stores the value; the animations chosen in the constructor are not rebuilt.
     */
    public void setRollingType(int rollingType) {
        this.rollingType = rollingType;
    }

    /**
     * A null adapter leaves the current children in place. Otherwise every child is replaced with
     * a freshly created view, and later data changes appear only after setAdapter is called again.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null) {
            removeAllViews();
            for (int i = 0; i < this.adapter.getCount(); i++) {
                View view = this.adapter.getView(i, null, this);
                addView(view);
            }
        }
    }
}
