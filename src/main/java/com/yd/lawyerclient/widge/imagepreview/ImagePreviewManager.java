/*
 * Opens the full-screen image browser at the tapped image. A single instance is created when the
 * class loads.
 */
package com.yd.lawyerclient.widge.imagepreview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yd.lawyerclient.pic.BrowseImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：从图片列表点开一张，全屏浏览并可左右滑动查看其他图片
 */
public class ImagePreviewManager {
    private static final ImagePreviewManager instance = new ImagePreviewManager();

    public static ImagePreviewManager getInstance() {
        return instance;
    }

    /**
     * 打开第position张图片。layoutManager和imageViewId指明缩略图所在的列表和控件，全屏页直接打开，不做放大动画
     */
    public void BrowerseImageListString(Context context, List<String> urls, GridLayoutManager layoutManager, int imageViewId, int position) {
        // Copies the URLs into a new ArrayList, so later changes to the caller's list do not
        // affect the browser.
        BrowseImageActivity.start(context, new ArrayList<>(urls), position);
    }
}
