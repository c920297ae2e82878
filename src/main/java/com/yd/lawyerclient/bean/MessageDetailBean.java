/*
 * Wraps one message, reusing the list's DataBean so the detail and the list rows share fields.
 */
package com.yd.lawyerclient.bean;

/**
 * 消息详情（user/getNewsInfo）
 */
public class MessageDetailBean {
    private MessageListBean.DataBean data;

    public MessageListBean.DataBean getData() {
        return data;
    }
}
