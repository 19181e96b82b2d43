// Stand-in for ByteDance AppLog's GameReportHelper (RangersAppLog, ad attribution): a closed SDK the
// registry does not serve. Attribution is not rebuilt; the register event is only logged.
package com.bytedance.applog.game;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.d("AppLog", "register event not reported (stand-in): method=" + method + ", success=" + isSuccess);
    }
}
