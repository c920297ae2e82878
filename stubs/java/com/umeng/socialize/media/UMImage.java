// Stand-in for UMeng share's image media (com.umeng.socialize.media), which no registry serves: an
// image from an address (network or local path), a file, a drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    /** The image itself when it has no address: a File, a drawable id or a Bitmap. */
    private final Object image;

    public UMImage(Context context, String url) {
        super(url);
        this.image = null;
    }

    public UMImage(Context context, File file) {
        super(null);
        this.image = file;
    }

    public UMImage(Context context, int drawableRes) {
        super(null);
        this.image = drawableRes;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.image = bitmap;
    }

    @Override
    public String toString() {
        return toUrl() != null ? toUrl() : String.valueOf(image);
    }
}
