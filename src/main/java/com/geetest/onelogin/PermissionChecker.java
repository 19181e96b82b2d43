/*
 * Turns the app's grants for five network-related permissions into one integer bitmask.
 */
package com.geetest.onelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    private static final String[] permissions = {
            "android.permission.INTERNET",//1
            "android.permission.CHANGE_NETWORK_STATE",//2
            "android.permission.CHANGE_WIFI_STATE",//4
            "android.permission.ACCESS_WIFI_STATE",//8
            "android.permission.ACCESS_NETWORK_STATE",//16
    };

    private static final byte[] bitFlags = {1, 2, 4, 8, 16, 32, 64};

    public static int getPermissionMask(Context context) {
        int mask = 0;
        // Permission i sets bit bitFlags[i]. For example, if only INTERNET and
        // ACCESS_NETWORK_STATE are granted, the mask is 1 | 16 = 17.
        for (int i = 0, l = permissions.length; i < l; ++i) {
            String permission = permissions[i];
            if (hasPermission(context, permission)) {
                mask |= bitFlags[i];
            }
        }
        return mask;
    }

    @SuppressLint("WrongConstant")
    public static boolean hasPermission(Context context, String name) {
        // Asks the PackageManager about this app's own package name, so the result reflects the
        // permissions the app itself holds.
        return context.getPackageManager().checkPermission(name, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
