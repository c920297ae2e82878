/*
 * Single eagerly created holder for push setup. initJPush switches the SDK's debug logging and
 * then initializes the SDK with the given context.
 */
package com.yd.lawyerclient.jiguang;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送初始化
 */
public class JPushManager {
    private static final JPushManager INSTANCE = new JPushManager();

    public static JPushManager getInstance() {
        return INSTANCE;
    }

    public void initJPush(Context context, boolean debug) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }
}
