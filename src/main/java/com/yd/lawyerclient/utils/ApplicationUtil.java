/*
 * Application subclass that registers social-sharing platform keys in its instance initializer,
 * which runs at construction, before attachBaseContext and onCreate. attachBaseContext enables
 * multidex. onCreate then publishes the instance as the static context, starts area data loading
 * on a background thread, and initializes the analytics, push and image-preview libraries in that
 * order.
 */
package com.yd.lawyerclient.utils;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.previewlibrary.ZoomMediaLoader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yd.lawyerclient.bean.area.AreaPickHelper;
import com.yd.lawyerclient.jiguang.JPushManager;
import com.yd.lawyerclient.widge.imagepreview.TestImageLoader;

public class ApplicationUtil extends Application {
    /**
     * Null until onCreate runs, so getContext returns null to any caller that runs before then.
     */
    public static Context mContext;

    {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        // QQ zone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //对应provider为file_paths.xml路径，在manifest中定义
        PlatformConfig.setQQFileProvider("com.easyapp.simplechat.FileProvider");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

        // Runs off the main thread and onCreate does not wait for it, so area data may not be
        // ready when the first screen opens.
        new Thread(() -> AreaPickHelper.loadFromJSONFile(ApplicationUtil.this)
        ).start();

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        //极光推送初始化
        JPushManager.getInstance().initJPush(this, true);

        ZoomMediaLoader.getInstance().init(new TestImageLoader());
    }

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 支持app方法数大于65535
     *
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex setup must happen here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }


}
