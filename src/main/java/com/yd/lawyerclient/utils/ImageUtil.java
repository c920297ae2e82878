/*
 * Loads an image from a string location into an ImageView through Glide, showing a placeholder
 * drawable while loading and the same drawable on error. The two Memory variants differ only in
 * that drawable: logo for general images and login_defalt for the user's picture. Both enable
 * memory caching and DiskCacheStrategy.ALL. loadLocalImage sets only the placeholder and error
 * drawables, so Glide's default caching applies there.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yd.lawyerclient.R;

public class ImageUtil {
     public static void loadImageMemory(Context context, String url, ImageView into) {
        // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on disk, so
        // repeated loads of the same url can skip the network.
        RequestOptions homeOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo);
        Glide.with(context)
                .load(url)
                .apply(homeOptions)
                .into(into);
    }

    public static void loadImageLoginUserMemory(Context context, String url, ImageView into) {
        RequestOptions homeOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.login_defalt)
                .error(R.drawable.login_defalt);
        Glide.with(context)
                .load(url)
                .apply(homeOptions)
                .into(into);
    }

    /**
     * url goes to Glide.load as a plain string, so any location Glide resolves from a string works
     * here, exactly as in the methods above.
     */
    public static void loadLocalImage(Context context, String url, ImageView into) {
        RequestOptions homeOptions = new RequestOptions()
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo);
        Glide.with(context)
                .load(url)
                .apply(homeOptions)
                .into(into);
    }
}
