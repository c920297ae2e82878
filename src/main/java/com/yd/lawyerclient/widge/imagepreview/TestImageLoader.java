package com.yd.lawyerclient.widge.imagepreview;

import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * 大图预览使用的图片加载器
 */
public class TestImageLoader implements IZoomMediaLoader {
}
