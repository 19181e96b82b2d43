/*
 * Chooses a blur back end and tracks its activity's decor view while attached. getBlurImpl probes
 * the back ends in a fixed order: the platform one first, then the AndroidX and support-library
 * RenderScript ones. It caches which one worked in a static field shared by every instance, and
 * falls back to FallbackBlurImpl when none works. onAttachedToWindow finds the decor view by
 * unwrapping the context and stores it for onDetachedFromWindow.
 */
package com.zaldaren.cpa.widget.blurview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.StateSet;
import android.view.View;

import blur.AndroidXBlurImpl;
import blur.BlurImpl;
import blur.PlatformBlurImpl;
import blur.SupportLibraryBlurImpl;
import util.FallbackBlurImpl;

public class ShapeBlurView extends View {
    /**
     * The values are 0 for not yet probed, -1 for no working back end, 1 for AndroidX, 2 for the
     * support library and 3 for the platform. Once it is non-zero, later calls skip the probing.
     */
    public static int cachedBlurType = 0;

    public View decorView;

    public ShapeBlurView(Context context) {
        super(context);
    }

    static {
        new StubException();
    }

    public BlurImpl getBlurImpl() {
        if (cachedBlurType == 0) {
            try {
                // Each probe prepares and releases the back end on a 4 by 4 bitmap. Any Throwable,
                // such as a missing class or a linkage error, leaves the type at 0, so the next
                // candidate is tried.
                PlatformBlurImpl blur = new PlatformBlurImpl();
                Bitmap input = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                blur.prepare(getContext(), input);
                blur.release();
                input.recycle();
                cachedBlurType = 3;
            } catch (Throwable e) {
            }
        }
        if (cachedBlurType == 0) {
            try {
                // Loading the RenderScript class by name first makes the probe fail at once when
                // that library is absent.
                getClass().getClassLoader().loadClass("androidx.renderscript.RenderScript");
                AndroidXBlurImpl blur = new AndroidXBlurImpl();
                Bitmap input = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                blur.prepare(getContext(), input);
                blur.release();
                input.recycle();
                cachedBlurType = 1;
            } catch (Throwable e) {
            }
        }
        if (cachedBlurType == 0) {
            try {
                getClass().getClassLoader().loadClass("android.support.v8.renderscript.RenderScript");
                SupportLibraryBlurImpl blur = new SupportLibraryBlurImpl();
                Bitmap input = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                blur.prepare(getContext(), input);
                blur.release();
                input.recycle();
                cachedBlurType = 2;
            } catch (Throwable e) {
            }
        }
        if (cachedBlurType == 0) {
            cachedBlurType = -1;
        }

        // Only the type is cached; each call returns a new instance that has not been prepared.
        switch (cachedBlurType) {
            case 1:
                return new AndroidXBlurImpl();
            case 2:
                return new SupportLibraryBlurImpl();
            case 3:
                return new PlatformBlurImpl();
            default:
                return new FallbackBlurImpl(5);
        }
    }

    public int getBlurMode() {
        return 0;
    }

    public int getBorderColor() {
        throw null;
    }

    public float getBorderWidth() {
        return 0;
    }

    public float getCornerRadius() {
        return getMaxCornerRadius();
    }

    public float getMaxCornerRadius() {
        throw null;
    }

    /**
     * Unwraps at most four ContextWrapper layers looking for an Activity, and returns null if none
     * is found within that depth.
     */
    public View getActivityDecorView() {
        Context context = getContext();
        for (int i = 0; i < 4 && !(context instanceof Activity) && context instanceof ContextWrapper; i++) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().getDecorView();
        } else {
            return null;
        }
    }

    public int[] getState() {
        // WILD_CARD is the empty state set, which matches any state.
        return StateSet.WILD_CARD;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        decorView = getActivityDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnPreDrawListener(null);
            // When the decor view belongs to a different root than this view, postInvalidate
            // schedules it to redraw.
            boolean differentRoot = decorView.getRootView() != getRootView();
            if (differentRoot) {
                decorView.postInvalidate();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(null);
        }
        throw null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public static final class StubException extends RuntimeException {
    }
}
