/*
 * Carries a payment's outcome as one of three Status values: succeed, canceled or failed.
 */
package com.yd.lawyerclient.bean;

/**
 * 微信支付完成事件
 */
public class WeChatPayCallbackEvent {
    // 支付完成状态
    public enum Status {
        succeed, // 支付成功
        canceled, // 取消支付
        failed // 支付失败
    }

    public Status status;

    public WeChatPayCallbackEvent(Status status) {
        this.status = status;
    }
}
