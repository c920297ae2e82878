/*
 * Converts between dp, sp and pixels using the system-wide display metrics from
 * Resources.getSystem(), not those of any particular Context.
 */
package com.yd.lawyerclient.utils;

import android.content.res.Resources;

public class DimensionHelper {
    /**
     * 根据手机的分辨率从dp的单位转成为px(像素)
     */
    public static int dip2px(float dpValue) {
        final float scale = getDensity();
        // Adding 0.5 before the int cast rounds positive results half up. At density 2.75, 10 dp
        // gives 27.5 + 0.5 = 28 px. The other three conversions round the same way.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位转成为dp
     */
    public static int px2dip(float pxValue) {
        final float scale = getDensity();
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp转换成px
     *
     * @param spValue
     * @return
     */
    public static int sp2px(float spValue) {
        final float scale = getScaledDensity();
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * px转换为sp
     */
    public static int px2sp(float pxValue) {
        final float scale = getScaledDensity();

        return (int) (pxValue / scale + 0.5f);
    }


    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScaledDensity() {
        return Resources.getSystem().getDisplayMetrics().scaledDensity;

    }

}
