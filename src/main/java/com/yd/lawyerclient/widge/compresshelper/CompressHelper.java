/*
 * Shrinks an image file and saves it as a JPEG in the app cache. It first reads only the image
 * size to pick a power-of-two sample size, then decodes at that size and compresses to the
 * "compress" subfolder. If decoding fails or the write throws, it returns the input file, so
 * callers always get a usable file. The single instance keeps the application context.
 */
package com.yd.lawyerclient.widge.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：长边缩到不超过1280像素，存为JPEG（质量80）放在缓存目录
 */
public class CompressHelper {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static CompressHelper instance;
    private final File outDir;

    private CompressHelper(Context context) {
        // Built from the application context that getDefault passes in, so the singleton does not
        // hold on to an Activity.
        outDir = new File(context.getCacheDir(), "compress");
    }

    public static CompressHelper getDefault(Context context) {
        if (instance == null) {
            instance = new CompressHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 压缩后的文件；读不出图片或写不成功时返回原文件
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample size until the long side fits. For example, 4000×3000 gives 4000 >
        // 1280, then 2000 > 1280, then 1000, so the sample size is 4. If the bounds cannot be
        // read, the size is -1 and the sample size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Keeps the base name and changes the extension, so "a.png" becomes "a.jpg". A name like
        // ".x" keeps its leading dot and becomes ".x.jpg". A source with the same base name
        // overwrites an earlier output.
        File out = new File(outDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        outDir.mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            return file;
        } finally {
            // Frees the decoded pixels on both the success path and the failure path.
            bitmap.recycle();
        }
        return out;
    }
}
