/*
 * Adapts Glide to the banner's ImageLoader contract: displayImage loads any path Glide accepts
 * into the given view with memory caching off and full disk caching, while the create methods
 * supply blurred, plain or rounded-corner views.
 */
package com.yd.lawyerclient.widge.mybanner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yd.lawyerclient.utils.RoundAngleImageView;
import com.yd.lawyerclient.widge.imgview.BlurImageview;
import com.yd.lawyerclient.widge.mybanner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context,Object path,ImageView imageView,ImageView bgImage) {
        RequestOptions mRequestOptions = new RequestOptions();
        mRequestOptions
                // 使用skipMemoryCache(true)是去掉内存缓存
                .skipMemoryCache(true)
                // 原始图片和转换后的图片都缓存到磁盘
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // With the application context, the request follows the application's lifecycle rather
        // than a screen's, so it is not paused or cleared when an activity stops.
        Glide.with(context.getApplicationContext())
                .load(path)
                .apply(mRequestOptions)
                .into(imageView);
    }

    //模糊效果图片
    @Override
    public ImageView createImageView(Context context) {
        return new BlurImageview(context);
    }

    /**
     * Plain view with no blur or corner clipping.
     */
    @Override
    public ImageView createNorMalImageView(Context context) {
        return new ImageView(context);
    }

    @Override
    public ImageView createRoundImageView(Context context) {
        return new RoundAngleImageView(context);
    }
}
