/*
 * e uses the fixed tag and i the caller's tag. w logs at whatever priority level is passed, not
 * only warning, and turns msg into text with String.valueOf, so a null prints as null.
 */
package com.yd.lawyerclient.utils;

import android.util.Log;

/**
 * 日志助手
 */
public class LogHelper {
    private static final String TAG = "lawyerclient";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, CharSequence msg, int level) {
        Log.println(level, tag, String.valueOf(msg));
    }
}
