/*
 * Star rating bar that adds no behaviour of its own, passing context and XML attributes straight
 * to BaseRatingBar.
 */
package com.yd.lawyerclient.utils.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 星级评分条（律师主页、评价列表用，只显示）
 */
public class RotationRatingBar extends BaseRatingBar {
    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
