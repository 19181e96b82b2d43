/*
 * Captures the full content of the FenXiFragment scroll view as one bitmap and hands it to
 * WeChatHelper.shareImage. It then hides the fragment's top and bottom views. The mode chosen at
 * construction selects the code passed with the image.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.data.WeChatHelper;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.fragments.FenXiFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollScreenshotTask implements Runnable {
    public final FenXiFragment fragment;
    public final int mode;
    public final WeChatHelper callback;

    public ScrollScreenshotTask(FenXiFragment fragment, int mode, WeChatHelper callback) {
        this.fragment = fragment;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FenXiFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WeChatHelper $vx = this.callback;
        Intrinsics.checkNotNullParameter($vx, "$vx");
        Context context = this$0.requireContext();
        NestedScrollView scrollView = this$0.getBinding().scrollView;
        Bitmap rBitmap = null;
        // With no scroll view, or when the bitmap cannot be allocated, rBitmap stays null.
        if (scrollView != null) {
            int h = 0;
            try {
                // Draw the whole scroll content into one bitmap
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    // RGB_565 has no alpha channel, so each child is given an opaque background
                    // color before drawing.
                    scrollView.getChildAt(i).setBackgroundColor(ContextCompat.getColor(context, R.color.c_F9F9F9));
                    // The height is the sum of the children's heights. For example, children of
                    // 800 and 1200 px give a bitmap of the view's width by 2000 px, which covers
                    // content beyond the visible area.
                    h += scrollView.getChildAt(i).getHeight();
                }
                Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                scrollView.draw(canvas);
                rBitmap = bitmap;
            } catch (OutOfMemoryError e) {
                rBitmap = null;
            }
        } else {
            rBitmap = null;
        }
        // Mode 0 shares with code 1; any other mode shares with code 2.
        if (mode == 0) {
            Intrinsics.checkNotNullExpressionValue(rBitmap, "rBitmap");
            $vx.shareImage(rBitmap, 1);
        } else {
            Intrinsics.checkNotNullExpressionValue(rBitmap, "rBitmap");
            $vx.shareImage(rBitmap, 2);
        }
        // The top and bottom views are hidden only after the image is handed to shareImage.
        this$0.getBinding().topView.setVisibility(View.GONE);
        this$0.getBinding().bootomView.setVisibility(View.GONE);
    }
}
