/*
 * Builds a radio button for tab bars that centres a single left or top compound drawable together
 * with its text. It can also play a shrink-and-restore scale animation on touch. The constructor
 * reads the icon size, scale rate, duration and animation switch from attributes, then builds the
 * press and release animator sets once from those values. onDraw recomputes the drawable bounds
 * before every normal draw. onTouchEvent starts the animators on down and up, then passes the
 * event on.
 */
package com.zaldaren.cpa.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRadioButton;
import com.zaldaren.cpa.R;

public class TabRadioButton extends AppCompatRadioButton {

    /**
     * 图标的大小，配合图标的左部和顶部对齐属性使用
     */
    public int iconSize;
    /**
     * 图标和文本的间隔
     */
    public int drawablePadding;
    /**
     * 按钮点击缩放的缩放比例
     */
    public float scaleRate;
    /**
     * 缩放动画时长
     */
    public long duration;
    /**
     * 是否开启点击动画效果
     */
    public boolean enableAnimation;
    /**
     * 文本的宽度和高度
     */
    public float textWidth, textHeight;
    /**
     * 按下动画
     */
    public AnimatorSet pressAnimator;
    /**
     * 松开动画
     */
    public AnimatorSet releaseAnimator;
    /**
     * 文本内容
     */
    public String text;
    /**
     * 左图标
     */
    public Drawable drawableLeft;
    /**
     * 顶部图标
     */
    public Drawable drawableTop;
    /**
     * 右图片
     */
    public Drawable drawableRight;
    /**
     * 底部图片
     */
    public Drawable drawableBottom;

    public TabRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabRadioButton);
        //图标尺寸
        iconSize = typedArray.getDimensionPixelSize(0, -1);
        //缩放比例
        scaleRate = typedArray.getFloat(3, 0.75F);
        //动画时长
        duration = typedArray.getInteger(1, 200);
        //是否开启点击动画
        enableAnimation = typedArray.getBoolean(2, false);
        //图标尺寸
        iconSize = iconSize < 0 ? -1 : iconSize;
        typedArray.recycle();
        setClickable(true);
        setFocusable(true);
        setGravity(Gravity.CENTER);
        // The text is captured once here, and onDraw measures this copy, so a later setText does
        // not change the width used for centring.
        text = getText().toString();
        // With no text, the text size is set to zero so the label takes no space and the icon is
        // centred alone.
        if (TextUtils.isEmpty(text)) {
            setTextSize(0);
        }
        // Both animators are built now from the current scaleRate and duration; setScaleRate and
        // setDuration affect only animators that createScaleAnimator builds afterwards.
        pressAnimator = createScaleAnimator(true);
        releaseAnimator = createScaleAnimator(false);
    }

    //创建缩放动画
    public final AnimatorSet createScaleAnimator(boolean scaleDown) {
        // Pressing animates from full size down to scaleRate, and releasing animates from
        // scaleRate back to 1. With the default of 0.75, the button shrinks to three quarters and
        // then recovers.
        float scaleFrom = scaleDown ? 1.0F : scaleRate;
        float scaleTo = scaleDown ? scaleRate : 1.0F;
        long duration = this.duration;
        AnimatorSet animatorSet = new AnimatorSet();
        // ObjectAnimator resolves "ScaleX" and "ScaleY" to the view's setScaleX and setScaleY
        // setters.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "ScaleX", scaleFrom, scaleTo);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "ScaleY", scaleFrom, scaleTo);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(duration);
        animatorSet.setTarget(this);
        return animatorSet;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The array is ordered left, top, right, bottom.
        Drawable[] drawables = getCompoundDrawables();
        drawableLeft = drawables[0];
        drawableTop = drawables[1];
        drawableRight = drawables[2];
        drawableBottom = drawables[3];
        textWidth = getPaint().measureText(text);
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        textHeight = metrics.descent - metrics.ascent;
        drawablePadding = getCompoundDrawablePadding();
        //左图标
        if (drawableLeft != null && drawableTop == null && drawableRight == null && drawableBottom == null) {
            // A negative iconSize means no override, so the drawable's intrinsic size is used.
            int width = iconSize < 0 ? drawableLeft.getIntrinsicWidth() : iconSize;
            int height = iconSize < 0 ? drawableLeft.getIntrinsicHeight() : iconSize;
            float contentWidth = width + drawablePadding + textWidth;
            int left = (int) ((getWidth() - contentWidth) / 2);
            int top = 0;
            drawableLeft.setBounds(left, top, left + width, top + height);
        }
        //顶部图标
        if (drawableTop != null && drawableLeft == null && drawableRight == null && drawableBottom == null) {
            int width = iconSize < 0 ? drawableTop.getIntrinsicWidth() : iconSize;
            int height = iconSize < 0 ? drawableTop.getIntrinsicHeight() : iconSize;
            float contentHeight = height + drawablePadding + textHeight;
            int top = (int) ((getHeight() - contentHeight) / 2);
            int left = 0;
            drawableTop.setBounds(left, top, left + width, top + height);
        }
        // Bounds must be set before super.onDraw, which draws the compound drawables using them.
        super.onDraw(canvas);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The isRunning check keeps a repeated down event from restarting an animation
                // already in progress.
                if (enableAnimation && !pressAnimator.isRunning()) {
                    pressAnimator.start();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (enableAnimation && !releaseAnimator.isRunning()) {
                    releaseAnimator.start();
                }
                break;
        }
        // Every event still reaches the superclass, so click and checked-state handling happen as
        // usual.
        return super.onTouchEvent(event);
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
    }

    public void setScaleRate(float scaleRate) {
        this.scaleRate = scaleRate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}
