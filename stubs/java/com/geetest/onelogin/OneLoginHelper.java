// Stand-in for GeeTest OneLogin's OneLoginHelper (closed one-click login SDK, not served by the
// registry; its carrier SDKs need a SIM and the carriers' gateways). One-click login is unavailable
// here: pre-fetching never succeeds and requestToken answers the listener's failure path, so the
// app's own SMS login stays on screen.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private boolean logEnable;
    private String appId;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    /** Nothing goes over the network, so there is nothing to time out. */
    public OneLoginHelper setRequestTimeout(int requestTimeout, int preGetTokenTimeout) {
        return this;
    }

    /**
     * The context is ignored, unlike the SDK; only appId is kept, for the failure result.
     */
    public OneLoginHelper init(Context context, String appId) {
        this.appId = appId;
        return this;
    }

    /** Pre-fetching the number needs a carrier SDK; here it never succeeds. */
    public void register(String appId) {
        if (logEnable) Log.d("OneLogin", "pre-get token unavailable (stand-in), appId=" + appId);
    }

    /** Answers, on the main thread, with the failure JSON the SDK gives when one-click login can't run. */
    public void requestToken(OneLoginThemeConfig config, final AbstractOneLoginListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", "-20200");
            result.put("msg", "one-click login is unavailable (no carrier SDK)");
            result.put("app_id", appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    /** No auth page is ever shown, so there is nothing to close. */
    public void dismissAuthActivity() {
    }
}
