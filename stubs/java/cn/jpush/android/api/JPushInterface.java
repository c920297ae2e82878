// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves. Push is a
// server-driven service: this keeps the registration state that the app asks for.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static String registrationId = "";

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        registrationId = "local-" + context.getPackageName();
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
