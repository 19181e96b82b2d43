package app.listener;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zaldaren.cpa.ui.page.NameGuideActivity;
import com.zaldaren.cpa.ui.page.QuestionHomeActivity;

import f0.h2_2;

import java.util.HashMap;

import org.conscrypt.OpenSSLProvider;

/**
 * Shared helpers plus one object used as several interface callbacks; the constructor ignores its
 * argument.
 */
public final class AppUtils implements x6.g_2.a_2, p5.i_2, r9.c_2, TabLayoutMediator.TabConfigurationStrategy {
    public AppUtils(int kind) {}

    /**
     * For example ("a", 1, "-", 2, "!") builds "a1-2!".
     */
    public static StringBuilder newBuilder(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    // Always throws a NullPointerException.
    public static void fail(int first, int second, Class type) {
        throw null;
    }

    /**
     * Values are boxed to Integer before storing; a repeated key keeps the later value.
     */
    public static void putFour(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void applyAndPush(int flags, m0.a_2 action, h2_2 holder, f0.i_2 receiver, int first, int second) {
        // The action runs first, then both ints are pushed to the receiver in order.
        action.B(holder, receiver, flags);
        receiver.f(first);
        receiver.f(second);
    }

    public static void pushFlags(f0.i_2 receiver, boolean first, boolean second, boolean third, boolean fourth) {
        receiver.P(first);
        receiver.P(second);
        receiver.P(third);
        receiver.P(fourth);
    }

    public static void logValue(String message, int value, String tag) {
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    public static void appendAndPut(StringBuilder builder, String first, String second, OpenSSLProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.put(key, builder.toString());
    }

    /**
     * Maps 1 and 2 to names; any other status gives the text "null", not a null reference.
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

    @Override
    public p5.g_2[] a() {
        return new p5.g_2[]{new w5.s_2()};
    }

    @Override
    public void c() {
        int defaultCode = NameGuideActivity.defaultCode;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int zero = QuestionHomeActivity.ZERO;
        // Tab titles come by position, so the list needs one entry per tab.
        tab.c(v8.AppConstants.tabTitles.get(position));
    }

    @Override
    public void e(Object target) {
        ((o5.b_2) target).p();
    }
}
