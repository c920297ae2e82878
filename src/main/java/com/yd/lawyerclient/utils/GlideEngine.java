/*
 * Hands out one shared engine object, created on the first getInstance call and returned on every
 * later call.
 */
package com.yd.lawyerclient.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos相册用的图片加载引擎（单例）
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
