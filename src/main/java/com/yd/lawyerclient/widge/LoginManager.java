/*
 * Starts WeChat authorisation through the UMeng social API and reports success, error or cancel to
 * one listener. The listener is chosen when umLogin is called. If the calling Activity implements
 * the callback interface it is used; otherwise the listener set on the shared instance is used.
 * The instance is created lazily on the first getInstance call and then reused.
 */
package com.yd.lawyerclient.widge;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权登录（友盟），结果交给发起登录的界面（它本身是监听者时），否则交给设置的监听者
 */
public class LoginManager {
    private static LoginManager loginManager;
    private OnUmLoginCallBackListener listener;

    public static LoginManager getInstance() {
        if (loginManager == null) {
            loginManager = new LoginManager();
        }
        return loginManager;
    }

    public void setOnUmLoginCallBackListener(OnUmLoginCallBackListener listener) {
        this.listener = listener;
    }

    public void umLogin(Activity activity) {
        // Picks the listener now and keeps it in a local, so calling setOnUmLoginCallBackListener
        // later does not change who receives this login's result.
        OnUmLoginCallBackListener listener = activity instanceof OnUmLoginCallBackListener
                ? (OnUmLoginCallBackListener) activity : this.listener;
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) {
                    // Reads the "openid", "name" and "iconurl" entries from the result map. A
                    // missing key passes null.
                    listener.umWxLoginSuccess(data.get("openid"), data.get("name"), data.get("iconurl"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) listener.umWxLoginError();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) listener.umWxLoginCancel();
            }
        });
    }

    /**
     * Receives exactly one of the three outcomes for each umLogin call that completes.
     */
    public interface OnUmLoginCallBackListener {
        void umWxLoginSuccess(String openId, String name, String headImgUrl);

        void umWxLoginError();

        void umWxLoginCancel();
    }
}
