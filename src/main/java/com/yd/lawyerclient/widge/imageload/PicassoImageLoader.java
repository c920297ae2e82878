/*
 * Loads local image files into the picker's thumbnail cells using Glide. Each image is decoded at
 * the cell size and cropped to fill it.
 */
package com.yd.lawyerclient.widge.imageload;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.yd.lawyerclient.R;

import java.io.File;

/**
 * 图片选择器的缩略图加载器（本地文件，按格子大小加载）；用项目里已有的Glide加载
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // override makes Glide decode at the cell size instead of full resolution. centerCrop
        // fills the cell, and the logo is shown until loading finishes.
        Glide.with(activity)
                .load(new File(path))
                .placeholder(R.drawable.logo)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }
}
