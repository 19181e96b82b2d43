/*
 * A Jzvd-based video player with its own layout that starts muted and takes every touch for
 * itself. Muting is applied at init and again after onPrepared, because setMuted acts only when
 * mediaInterface exists.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.view.MyJzvdStd;

public class NewMyJzvdStdTiktok extends MyJzvdStd {
    public NewMyJzvdStdTiktok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_jz_layout_mystd;
    }


    //控件初始化
    @Override
    public final void init(Context context) {
        super.init(context);
        FrameLayout root = findViewById(R.id.surface_container);


        // If no media interface exists yet this does nothing, which is why onPrepared mutes again.
        setMuted(true);//默认静音

    }


    //1.继承父类的视频，进行ui初始化
//2.在这个方法下，去设置默认静音
    @Override
    public final void onPrepared() {
        super.onPrepared();
        setMuted(true);

    }

    //自定义函数
    //设置是否静音
    public final void setMuted(boolean muted) {
        if (mediaInterface != null) {
            // Volume 0 on both channels mutes; 1 on both restores full volume.
            if (muted) mediaInterface.setVolume(0.0f, 0.0f);
            else mediaInterface.setVolume(1.0f, 1.0f);
        }
    }


    //全屏幕按压
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch passed to this listener.
        return true;
    }

    @Override
    public final void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public final void gotoNormalScreen() {
        super.gotoNormalScreen();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means child views, controls included, never receive touches;
        // all of them go to this view's own onTouchEvent.
        return true;
    }
}
