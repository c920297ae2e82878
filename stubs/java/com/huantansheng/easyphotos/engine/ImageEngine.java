// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the app's image
// loader for the album. The stand-in album lists file names, so it asks nothing of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
