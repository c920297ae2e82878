// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves. Push is a
// server-driven service: this keeps the registration state that the app asks for, and hands the
// app's declared receivers the pushes a test or run gives it (deliver/openNotification/deliverMessage),
// as broadcasts like the ones the app's receivers read.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;
    private static String registrationId = "";
    private static int lastNotificationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // Set at once from the package name; the SDK's id comes from its server after registration
        // and is empty until then.
        registrationId = "local-" + context.getPackageName();
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** A notification has arrived (extras: the push's JSON payload, e.g. {"type":2,"id":"1001"}); returns its id. */
    public static int deliverNotification(Context context, String extras) {
        int id = ++lastNotificationId;
        send(context, new Intent(ACTION_NOTIFICATION_RECEIVED).putExtra(EXTRA_NOTIFICATION_ID, id).putExtra(EXTRA_EXTRA, extras));
        return id;
    }

    /** The user has tapped a notification with this payload. */
    public static void openNotification(Context context, int notificationId, String extras) {
        send(context, new Intent(ACTION_NOTIFICATION_OPENED).putExtra(EXTRA_NOTIFICATION_ID, notificationId).putExtra(EXTRA_EXTRA, extras));
    }

    /** A custom (in-app, not shown) message has arrived. */
    public static void deliverMessage(Context context, String message, String extras) {
        send(context, new Intent(ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extras));
    }

    /** To this app's receivers only, as the SDK's broadcasts go. */
    private static void send(Context context, Intent intent) {
        if (debugMode) {
            android.util.Log.d("JPush", "deliver " + intent.getAction() + " " + intent.getExtras());
        }
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
