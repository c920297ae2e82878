/*
 * Contract for loading Banner pages. Subclasses create the background view and the normal or
 * rounded foreground view, then load one image item into both.
 */
package com.yd.lawyerclient.widge.mybanner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner每页的图片：前景图（普通或圆角）和背景图（模糊），由子类决定怎么加载
 */
public abstract class ImageLoader {

    /**
     * Banner calls this once per page. The path is one item from the list given to setImages.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView, ImageView bgImage);

    /** 背景图 */
    public abstract ImageView createImageView(Context context);

    public abstract ImageView createNorMalImageView(Context context);

    public abstract ImageView createRoundImageView(Context context);
}
