/*
 * Star rating bar that adds nothing of its own and hands context and XML attributes to
 * BaseRatingBar.
 */
package com.yd.lawyerclient.utils.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可点选的星级评分条（评价弹窗用）
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
