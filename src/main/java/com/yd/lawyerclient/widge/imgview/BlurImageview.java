/*
 * Image view that blurs bitmap images. Each bitmap is shrunk by a factor of 8 with filtering, and
 * CENTER_CROP stretches it back up so fine detail is lost. Other drawables pass through unchanged.
 */
package com.yd.lawyerclient.widge.imgview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 模糊显示图片：先缩小再放大，细节被滤掉
 */
public class BlurImageview extends AppCompatImageView {
    /**
     * Shrink factor. For example, 800×600 becomes 100×75.
     */
    private static final int SCALE = 8;

    public BlurImageview(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            Bitmap small = Bitmap.createScaledBitmap(source,
                    Math.max(1, source.getWidth() / SCALE), Math.max(1, source.getHeight() / SCALE), true);
            drawable = new BitmapDrawable(getResources(), small);
        }
        super.setImageDrawable(drawable);
    }
}
