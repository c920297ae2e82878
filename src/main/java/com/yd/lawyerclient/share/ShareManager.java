/*
 * Shares text, images, video or web links to a social platform through the Umeng ShareAction API
 * and passes the outcome to a ShareBack. One shared instance keeps the activity, callback and
 * platform of the latest share in fields. Each share method returns early, with no callback, when
 * a required argument is empty or null; otherwise it overwrites those fields before calling
 * share(). The single UMShareListener reads the fields when the SDK reports back, so events for a
 * share are delivered to whichever callback and platform were stored most recently.
 */
package com.yd.lawyerclient.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.compresshelper.StringUtil;

import java.io.File;

public class ShareManager {
    private String TAG = "ShareManager";
    /**
     * Created lazily on the first getInstance call and reused for every share afterwards.
     */
    private static ShareManager shareManager;
    private ShareBack shareBack;
    private Context context;
    /**
     * This is the platform reported to ShareBack; the listener ignores the platform value the SDK
     * passes in.
     */
    private SHARE_MEDIA curType;

    public static ShareManager getInstance() {
        if (shareManager == null) {
            shareManager = new ShareManager();
        }
        return shareManager;
    }


    public void shareText(Activity activity, SHARE_MEDIA type, String content, ShareBack shareBack) {
        // An empty content string returns before any field is set, so the caller's ShareBack is
        // never notified.
        if (StringUtil.isEmpty(content)) {
            return;
        }
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = type;
        new ShareAction(activity)
                .withText(content)
                .setPlatform(type)
                .setCallback(umShareListener).share();
    }

    public void shareBitmap(Activity activity, SHARE_MEDIA type, Bitmap bitmap, ShareBack shareBack) {
        // A null bitmap aborts the share silently, with no callback.
        if (bitmap == null) {
            return;
        }
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = type;
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(type)
                .setCallback(umShareListener).share();
    }

    public void shareUriImage(Activity activity, SHARE_MEDIA type, String path, ShareBack shareBack) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = type;
        // Wraps the path as a local File and attaches the app logo as the thumbnail.
        UMImage image = new UMImage(activity, new File(path));//本地文件
        UMImage thumb = new UMImage(activity, R.drawable.logo);
        image.setThumb(thumb);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(type)
                .setCallback(umShareListener).share();
    }

    public void shareImage(Activity activity, SHARE_MEDIA type, String path, ShareBack shareBack) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = type;
        // The path string is passed straight to UMImage, and unlike shareUriImage no thumbnail is
        // set.
        UMImage image = new UMImage(activity, path);//图片 可以网络 可以本地

        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(type)
                .setCallback(umShareListener).share();
    }

    public void shareVideo(Activity activity, SHARE_MEDIA type, String videoPath, String pic, String title, String desc, ShareBack shareBack) {
        // All four strings are required; if any one is empty, the share is abandoned without a
        // callback.
        if (StringUtil.isEmpty(videoPath)) {
            return;
        }
        if (StringUtil.isEmpty(pic)) {
            return;
        }
        if (StringUtil.isEmpty(title)) {
            return;
        }
        if (StringUtil.isEmpty(desc)) {
            return;
        }
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = type;
        UMVideo video = new UMVideo(videoPath);
        UMImage thumb = new UMImage(activity, pic);
        UMImage image = new UMImage(activity, R.drawable.logo);
        // setThumb is called first with the logo and later with the pic image, so the pic image is
        // the last one applied.
        video.setThumb(image);
        video.setTitle(title);
        video.setThumb(thumb);
        video.setDescription(desc);
        new ShareAction(activity)
                .withMedia(video)
                .setPlatform(type)
                .setCallback(umShareListener).share();
    }

    public void shareWeb(Activity activity, SHARE_MEDIA type, String url, String title, String desc, String pic, ShareBack shareBack) {
        // The url, title, description and thumbnail path must all be non-empty, or nothing is
        // shared.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (StringUtil.isEmpty(title)) {
            return;
        }
        if (StringUtil.isEmpty(desc)) {
            return;
        }
        if (StringUtil.isEmpty(pic)) {
            return;
        }
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = type;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage thumb = new UMImage(activity, pic);
        web.setThumb(thumb);  //缩略图
        web.setDescription(StringUtil.isEmpty(desc) ? " " : desc);//描述
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(type)
                .setCallback(umShareListener).share();
    }

    /**
     * One listener instance serves every share method, and each callback reports curType.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Start is forwarded whenever a ShareBack is set, while the other callbacks also
            // require a context. context is only ever set together with shareBack and is never
            // cleared here.
            if (shareBack != null) {
                shareBack.shareStart(curType);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (context != null && shareBack != null) {
                shareBack.shareSuccess(curType);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The Throwable is not passed on; ShareBack learns only that the share failed and for
            // which platform.
            if (context != null && shareBack != null) {
                shareBack.shareFailed(curType);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (context != null && shareBack != null) {
                shareBack.shareCancle(curType);
            }
        }
    };

}
