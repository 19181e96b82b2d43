package util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** The screens draw under a transparent status bar with dark icons. */
object StatusBarUtils {

    /** Height of the status bar in pixels (0 when the system does not say). */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        // The system resources give the framework's value without needing an activity.
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is unknown.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Transparent status bar over the content, with dark icons for the light pages. */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        val window = activity.window
        // While the translucent flag is set, statusBarColor is ignored and a scrim is drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor only takes effect with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets the content go under the bar. LIGHT_STATUS_BAR (API 23+) turns
        // the icons dark.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * setTransparent, setTranslucent and apply all make the same setStatusBar call.
     */
    @JvmStatic
    fun setTransparent(activity: Activity) = setStatusBar(activity)

    @JvmStatic
    fun setTranslucent(activity: Activity) = setStatusBar(activity)

    @JvmStatic
    fun apply(activity: Activity) = setStatusBar(activity)
}
