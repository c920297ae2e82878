// Stand-in for UMeng share's video media (com.umeng.socialize.media), which no registry serves.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
