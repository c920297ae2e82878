/*
 * Shows a short toast through the application context; a null or empty message shows nothing.
 */
package com.yd.lawyerclient.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * 网络请求层的提示
 */
public class ToastUtil {
    public static void showShortToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(ApplicationUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
