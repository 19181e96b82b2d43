// Stand-in for XPopup 2.x's BasePopupView (com.lxj.xpopup, a JitPack-only library the registry does
// not serve). The popup is shown as an overlay on the activity's decor view: an optional shadow over
// the screen and the popup's content, placed by the subclass (bottom sheet, fixed position, full
// screen). A tap outside the content (when popupInfo.isDismissOnTouchOutside) or the back key
// dismisses it; popupInfo.xPopupCallback hears onCreated / onShow / onDismiss.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    static final long ANIMATION_DURATION = 300;
    public PopupInfo popupInfo;
    /** Holds the popup's content; sized by getPopupWidth/Height and capped by getMaxWidth/Height. */
    final FrameLayout contentContainer;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()));
            }
        };
        contentContainer.setClickable(true); // touches on the content never count as "outside"
        setFocusableInTouchMode(true);
    }

    private static int cap(int spec, int max) {
        if (max <= 0) return spec;
        int size = MeasureSpec.getSize(spec);
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }

    /** The layout of the popup's own content (0: none). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0: the popup type's default width. */
    protected int getPopupWidth() {
        return 0;
    }

    /** 0: as high as the content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The view that holds the popup's content. */
    public View getPopupContentView() {
        return contentContainer;
    }

    /** Builds the content into contentContainer: by default the getImplLayoutId() layout. */
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
        }
    }

    /** Once, after the content exists: look views up and wire them here. */
    protected void onCreate() {
    }

    /** Where the content sits in the overlay (subclasses). */
    int getContentGravity() {
        return Gravity.CENTER;
    }

    /** The content width when getPopupWidth() is 0 (subclasses). */
    int getDefaultContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The content height when getPopupHeight() is 0 (subclasses). */
    int getDefaultContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Plays the show animation on the content: a fade (with a zoom for ScaleAlphaFromCenter). */
    void animateShow(View content) {
        boolean zoom = popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter;
        content.setAlpha(0f);
        content.setScaleX(zoom ? 0.85f : 1f);
        content.setScaleY(zoom ? 0.85f : 1f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION);
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || getParent() != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            int width = getPopupWidth() > 0 ? getPopupWidth() : getDefaultContentWidth();
            int height = getPopupHeight() > 0 ? getPopupHeight() : getDefaultContentHeight();
            addView(contentContainer, new LayoutParams(width, height, getContentGravity()));
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        animateShow(contentContainer);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!(getParent() instanceof ViewGroup)) return;
        // The popup is removed at once with no exit animation; XPopup plays its dismiss animation
        // before removing the popup.
        contentContainer.animate().cancel();
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isDestroyOnDismiss) {
            contentContainer.removeAllViews();
            removeView(contentContainer);
            created = false;
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    /** True until shown, and again once dismissed. */
    public boolean isDismiss() {
        return getParent() == null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Rect content = new Rect();
            contentContainer.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())
                    && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true; // the screen under the popup gets no touches
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back always dismisses here; XPopup dismisses on back only while
        // popupInfo.isDismissOnBackPressed is set.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
