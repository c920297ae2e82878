// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the entry point
// that makes an album for an activity.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** An album of the images on this machine; this stand-in has no camera, so isShowCamera changes nothing. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
