/*
 * Notified when a share starts, succeeds, fails or is cancelled, with its platform.
 */
package com.yd.lawyerclient.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareBack {
    void shareSuccess(SHARE_MEDIA share_media);

    void shareFailed(SHARE_MEDIA share_media);

    void shareCancle(SHARE_MEDIA share_media);

    void shareStart(SHARE_MEDIA share_media);
}
