/*
 * Checks by reflection whether the bundled carrier login SDK is exactly the expected build and
 * still has every class, method and field this library reaches into. isSdkAvailable combines three
 * checks in order. The version check comes first, so the reflection lookups run only when the
 * version string matches.
 */
package com.geetest.onelogin;

import android.os.Handler;
import android.text.TextUtils;

import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

public class CmccSdkChecker extends SdkCheckerBase {

    public CmccSdkChecker(String providerDesc) {
        super(providerDesc);
    }

    @Override
    public boolean isSdkAvailable() {
        // The && chain short-circuits, so a version mismatch skips the class and member lookups
        // entirely.
        return hasExpectedVersion() && hasRequiredClasses() && hasRequiredMethods();
    }

    private boolean hasRequiredClasses() {
        return ReflectionHelper.hasClass(getProviderClassName())
                && ReflectionHelper.hasClass("com.cmic.gen.sdk.auth.GenTokenListener")
                && ReflectionHelper.hasClass("com.cmic.gen.sdk.a");
    }

    // Verifies that the SDK entry class still exposes the members accessed via reflection
    private boolean hasRequiredMethods() {
        // Each lookup must succeed; the first missing class, method or field ends the chain with
        // false.
        return ReflectionHelper.hasClass("com.cmic.gen.sdk.auth.c")
                && ReflectionHelper.hasMethod("com.cmic.gen.sdk.auth.c", "setOverTime", new Class[]{long.class})
                && ReflectionHelper.hasMethod("com.cmic.gen.sdk.auth.c", "setDebugMode", new Class[]{boolean.class})
                && ReflectionHelper.hasMethod(
                        "com.cmic.gen.sdk.auth.c",
                        "a",
                        com.cmic.gen.sdk.a_2.class,
                        String.class, String.class, String.class,
                        int.class,
                        GenTokenListener.class)
                && ReflectionHelper.hasField("com.cmic.gen.sdk.auth.c", "d", Handler.class)
                && ReflectionHelper.hasField("com.cmic.gen.sdk.auth.c", "a", com.cmic.gen.sdk.auth.a_2.class)
                && ReflectionHelper.hasMethod("com.cmic.gen.sdk.auth.c", "a", new Class[]{GenTokenListener.class})
                && ReflectionHelper.hasMethod(
                        "com.cmic.gen.sdk.auth.c",
                        "callBackResult",
                        String.class, String.class,
                        com.cmic.gen.sdk.a_2.class,
                        JSONObject.class)
                ;
    }

    private boolean hasExpectedVersion() {
        // A missing field or a non-String value fails the instanceof test below and yields false.
        Object version = ReflectionHelper.getStaticField("com.cmic.gen.sdk.auth.c", "SDK_VERSION", String.class);
        if (version instanceof String) {
            // This is an exact string match, so any other SDK version, older or newer, is reported
            // as unavailable.
            return TextUtils.equals("quick_login_android_5.9.6.1", ((String) version));
        }
        return false;
    }
}
