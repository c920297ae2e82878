/*
 * Shows custom-styled toasts from a single instance bound to the application context, and drops
 * any toast requested less than a second after the last one shown. Both public show methods go
 * through showText, which checks the throttle, builds a padded TextView toast and logs the message
 * it shows.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.lawyerclient.R;

/**
 * Toast帮助类
 */
public final class ToastHelper {
    private static final int interval = 1000;    // ms
    /// 单例
    private static ToastHelper instance = new ToastHelper(ApplicationUtil.getContext());
    private Context context;
    private long lastToastTimeMillis;

    private ToastHelper(Context context) {
        this.context = context;
    }

    private Toast createToast(Context context, CharSequence message) {
        Toast toast = new Toast(context.getApplicationContext());
        float dip = DimensionHelper.getDensity();
        // Padding is given in dp and scaled by screen density. At density 2.0, the 10 dp
        // horizontal padding becomes 20 px and the 5 dp vertical padding becomes 10 px.
        int hPadding = (int) (10 * dip);
        int vPadding = (int) (5 * dip);

        TextView tvToast = new TextView(context.getApplicationContext());
        tvToast.setTextSize(14);
        tvToast.setTextColor(Color.WHITE);
        tvToast.setBackgroundResource(R.drawable.bg_toast);
        tvToast.setPadding(hPadding, vPadding, hPadding, vPadding);
        tvToast.setText(message);

        toast.setView(tvToast);
        return toast;
    }

    /**
     * 显示视图,需UI线程
     */
    public static void show(int resId) {
        instance.showText(resId);
    }

    public static void show(CharSequence message) {
        instance.showText(message,Log.VERBOSE);
    }

    private void showText(int resId) {
        showText(context.getString(resId),Log.DEBUG);
    }

    private void showText(CharSequence message,int level) {
        if (message == null) return;
        if (validateTimeInterval()) {
            createToast(context, message).show();
            LogHelper.w("Toast信息",message,level);
        }
    }

    // 验证时间间隔
    private boolean validateTimeInterval() {
        long currentTimeMillis = System.currentTimeMillis();
        // lastToastTimeMillis starts at 0, so the first call passes. After a toast at 5000 ms, a
        // request at 5600 is dropped and one at 6000 is shown.
        if (currentTimeMillis - lastToastTimeMillis < interval) return false;
        lastToastTimeMillis = currentTimeMillis;
        return true;
    }
}
