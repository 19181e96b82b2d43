/*
 * Reads and writes string and long values in the private gt_fp SharedPreferences file, swallowing
 * any exception so callers get a default instead; hashAndStore hashes a string and persists the
 * result only when it passes isInvalid.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.text.TextUtils;

/**
 * 设备指纹（gt_fp）SharedPreferences 存取工具。
 */
class FingerprintPrefs {

    /**
     * Null, empty and the $unknown placeholder all count as invalid.
     */
    public static boolean isInvalid(String value) {
        return TextUtils.isEmpty(value) || "$unknown".equals(value);
    }

    public static String getValue(Context context, String name) {
        // The $unknown default survives only if reading throws; a missing key yields null from
        // getString instead.
        String value = "$unknown";
        try {
            value = context.getSharedPreferences("gt_fp", Context.MODE_PRIVATE).getString(name, null);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 对字符串取哈希，结果有效时存入 gt_fp 键并返回，否则返回 null。
     *
     * @param context   context
     * @param strSource 待哈希的字符串
     */
    public static String hashAndStore(Context context, String strSource) {
        // strSource must not be null, since getBytes is called on it directly; a valid hash is
        // stored under the key gt_fp.
        String value = HashUtils.hash(strSource.getBytes());
        if (!FingerprintPrefs.isInvalid(value)) {
            FingerprintPrefs.saveString(context, "gt_fp", value);
            return value;
        }
        return null;
    }

    public static void saveString(Context context, String name, String value) {
        try {
            context.getSharedPreferences("gt_fp", Context.MODE_PRIVATE).edit().putString(name, value).apply();
        } catch (Exception e) {
        }
    }

    public static long getLong(Context context, String name) {
        long value = 0;
        try {
            value = context.getSharedPreferences("gt_fp", Context.MODE_PRIVATE).getLong(name, 0);
        } catch (Exception e) {
        }
        return value;
    }

    public static void saveLong(Context context, String name, long value) {
        try {
            context.getSharedPreferences("gt_fp", Context.MODE_PRIVATE).edit().putLong(name, value).apply();
        } catch (Exception e) {
        }
    }

}
