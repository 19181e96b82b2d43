// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): status bar colouring.
package com.ypx.imagepicker.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PStatusBarUtil {
    /** isFullScreen: the content goes under the status bar; isDarkStatusBarIcon: dark icons on a light bar. */
    public static void setStatusBar(Activity activity, int statusBarColor, boolean isFullScreen, boolean isDarkStatusBarIcon) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (isFullScreen) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isDarkStatusBarIcon) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
