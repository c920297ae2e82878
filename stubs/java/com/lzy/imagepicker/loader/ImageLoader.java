// Stand-in for ImagePicker (com.lzy.imagepicker), which no registry serves: how the picker's grid
// draws a thumbnail; the app supplies it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
