/*
 * Progress bar that gives the platform's horizontal progress-bar style as its default style
 * attribute, so it draws as a horizontal bar.
 */
package com.yd.lawyerclient.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页加载进度条（水平）
 */
public class ProgressView extends ProgressBar {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
