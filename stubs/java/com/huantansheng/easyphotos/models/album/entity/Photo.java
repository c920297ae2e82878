// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: one picked photo.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** Absolute path of the image file. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
