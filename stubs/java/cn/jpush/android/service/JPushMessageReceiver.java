// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: the receiver the
// app extends to be told of custom messages (JPushInterface.deliverMessage broadcasts them).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the SDK's receiver, only custom messages reach a callback.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
        }
    }

    /** A custom message has arrived; by default it is only logged. */
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d("JPush", "onMessage " + customMessage);
    }
}
