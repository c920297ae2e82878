// Stand-in for UMeng share's share builder (com.umeng.socialize), which no registry serves. The
// platforms' apps can't be reached here: share() keeps what was shared (lastShared(), for a test to
// read), logs it, and answers the callback with start, then success.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private static ShareAction lastShared;

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The last share handed to share(), or null. */
    public static synchronized ShareAction lastShared() {
        return lastShared;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        synchronized (ShareAction.class) {
            lastShared = this;
        }
        Log.i("ShareAction", "share to " + platform + " from " + activity.getClass().getSimpleName()
                + ": text=" + text + ", media=" + media);
        // Both callbacks run inside share(), on the caller's thread; UMeng answers only after the
        // platform's app returns.
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public BaseMediaObject getMedia() {
        return media;
    }
}
