/*
 * Starts an in-app update through UpdateAppUtils. requestUpdateInfo packs the caller's download
 * URL and content with a fixed title into an UploadParamBean. update builds the download and UI
 * configuration from that bean and launches it, and isForce passes straight to the configuration.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.UploadParamBean;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class RequestUtils {
    /**
     * Success code the server returns.
     */
    public static final int reuqestStatus = 200;

    public static void update(Context context, UploadParamBean paramBean,boolean isForce) {
        // Turns on the Wi-Fi check, MD5 checking and a progress notification with the logo icon;
        // only the force flag varies per call.
        UpdateConfig config = new UpdateConfig();
        config.setCheckWifi(true);
        config.setForce(isForce);
        config.setNeedCheckMd5(true);
        config.setShowNotification(true);
        config.setNotifyImgRes(R.drawable.logo);

        UiConfig uiConfig = new UiConfig();
        // Selects the library's custom UI type by its string name.
        uiConfig.setUiType("CUSTOM");
        UpdateAppUtils
                .getInstance()
                .apkUrl(paramBean.getApkUrl())
                .updateTitle(paramBean.getUpdateTitle())
                .updateContent(paramBean.getUpdateContent())
                .uiConfig(uiConfig)
                .updateConfig(config)
                .update();

    }
    public static void requestUpdateInfo(final Context context,String url,String content,boolean isForce) {
        // The title is fixed; url and content come from the caller unchanged.
        UploadParamBean paramBean = new UploadParamBean(url, "版本更新啦!", content);
        update(context, paramBean,isForce);
    }

}
