/*
 * Callback that receives the SHARE_MEDIA target a share request concerns.
 */
package com.yd.lawyerclient.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareRequestCallBack {
    void getRequestCallBack(SHARE_MEDIA third_name);
}
