/*
 * Reads and writes strings and booleans in one private preferences file shared by every caller.
 * Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background, so a read right after a write sees the new value. A missing key reads as an empty
 * string or false unless a default is passed.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储（SharedPreferences）
 */
public class SharedPrefHelper {
    private static final String FILE_NAME = "lawyer_client";

    /**
     * The file is opened by name on each call, so any context of the app reaches the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
