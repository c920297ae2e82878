// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: receives the
// photos picked in the album.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    /** isOriginal: whether the user asked for the original files (always false here). */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);
}
