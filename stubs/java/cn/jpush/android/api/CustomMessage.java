// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: a custom message
// as JPushMessageReceiver hands it to onMessage.
package cn.jpush.android.api;

/**
 * Carries only message and extra, unlike the SDK's class, which also has fields such as title and
 * messageId.
 */
public class CustomMessage {
    /** The message text. */
    public String message;
    /** The JSON payload sent with it. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
