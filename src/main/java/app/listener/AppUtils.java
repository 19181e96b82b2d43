/*
 * Groups small stateless static helpers for string building, map filling, debug logging and status
 * naming. One instance also serves as an image-viewer long-press listener and as a tab title
 * strategy, and it reads only its arguments and a shared title list.
 */
package app.listener;

import android.util.Log;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zaldaren.cpa.ui.page.NameGuideActivity;
import com.zaldaren.cpa.ui.page.QuestionHomeActivity;

import app.data.AppConstants;

import java.util.HashMap;

/**
 * Shared helpers plus one object used as an image-viewer long-press listener and a tab strategy; the
 * constructor ignores its argument.
 */
public final class AppUtils implements OnImageViewerLongPressListener, TabLayoutMediator.TabConfigurationStrategy {
    public AppUtils(int kind) {}

    /**
     * Appends prefix, first, middle, second and suffix in that order; for example, ("a", 1, "-",
     * 2, "z") builds "a1-2z". The builder is returned so more can be appended.
     */
    public static StringBuilder newBuilder(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    // Always throws a NullPointerException.
    public static void fail(int first, int second, Class type) {
        throw null;
    }

    /**
     * Keys and values are interleaved in the signature but paired as key1/value1 through
     * key4/value4. Each int is autoboxed, and a repeated key keeps the later value.
     */
    public static void putFour(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * Logs the message directly followed by the value at debug level under tag; for example,
     * ("count=", 5, t) logs "count=5".
     */
    public static void logValue(String message, int value, String tag) {
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Maps 1 to "BoundReached" and 2 to "Finished". Any other status, including 0, gives the
     * literal text "null", not a null reference.
     */
    public static String statusName(int status) {
        if (status == 1) {
            return "BoundReached";
        }
        if (status == 2) {
            return "Finished";
        }
        return "null";
    }

    /**
     * Long presses in the image viewer are accepted and do nothing.
     */
    @Override
    public void onLongPressed(BasePopupView popupView, int position) {
    }

    /**
     * Each tab takes its text from AppConstants.tabTitles at the same position, so that list needs
     * at least as many entries as there are tabs.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int zero = QuestionHomeActivity.ZERO;
        tab.setText(AppConstants.tabTitles.get(position));
    }
}
