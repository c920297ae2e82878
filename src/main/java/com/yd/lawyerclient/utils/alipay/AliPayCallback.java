/*
 * Result of one payment. onPayFailed gets the SDK's memo text, which is null when the result has
 * no memo.
 */
package com.yd.lawyerclient.utils.alipay;

/**
 * 支付宝支付结果，在主线程回调
 */
public interface AliPayCallback {
    void onPaySuccess();

    void onPayFailed(String errorMsg);
}
