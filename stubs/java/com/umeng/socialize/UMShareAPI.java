// Stand-in for UMeng share's entry point (com.umeng.socialize), which no registry serves. Sign-in is
// an outside service that can't be reached here: it answers as a user who cancelled, unless a test
// sets the answer with answerNextSignIn.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static Map<String, String> nextSignIn;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the profile that the next sign-in hands back (null: the user cancels). */
    public static void answerNextSignIn(Map<String, String> profile) {
        nextSignIn = profile;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = nextSignIn;
        nextSignIn = null;
        // The listener is answered inside this call; UMeng answers only after the platform's app
        // returns.
        listener.onStart(platform);
        if (profile == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        }
    }

    /** Results of the platforms' apps come back here; no platform app runs here, so none is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
