/*
 * Receives JPush custom messages and hands each one straight to the library's default handling,
 * adding nothing of its own.
 */
package com.yd.lawyerclient.jiguang;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JianYuJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }
}
