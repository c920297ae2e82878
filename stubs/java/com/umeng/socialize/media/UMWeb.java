// Stand-in for UMeng share's web page media (com.umeng.socialize.media), which no registry serves.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
