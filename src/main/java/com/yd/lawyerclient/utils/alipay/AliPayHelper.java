/*
 * Used as with(activity), then setSign, then setPayCallback, then start; each helper runs one
 * payment for the activity it was built with. Only the status 9000 counts as success, and every
 * other status, including a missing one, goes to onPayFailed.
 */
package com.yd.lawyerclient.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 调起支付宝支付：payV2会阻塞，放在子线程执行，结果回到主线程交给AliPayCallback
 */
public class AliPayHelper {
    private static final String RESULT_SUCCESS = "9000";//支付成功

    private final Activity activity;
    private String sign;//服务端签名后的订单信息
    private AliPayCallback payCallback;

    private AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public static AliPayHelper with(Activity activity) {
        return new AliPayHelper(activity);
    }

    public AliPayHelper setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public AliPayHelper setPayCallback(AliPayCallback payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public void start() {
        // The handler is bound to the main looper explicitly, so the callback runs on the main
        // thread whichever thread calls start.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // payV2 blocks until the payment ends; passing true asks the SDK to show its own
            // loading view meanwhile.
            Map<String, String> result = new PayTask(activity).payV2(sign, true);
            String resultStatus = result.get("resultStatus");
            String memo = result.get("memo");
            mainHandler.post(() -> {
                // Comparing from the constant makes a missing resultStatus count as failure
                // instead of throwing.
                if (RESULT_SUCCESS.equals(resultStatus)) {
                    // payCallback is used without a null check, so it must be set before start.
                    payCallback.onPaySuccess();
                } else {
                    payCallback.onPayFailed(memo);
                }
            });
        }).start();
    }
}
