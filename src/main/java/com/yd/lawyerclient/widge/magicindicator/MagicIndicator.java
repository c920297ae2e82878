/*
 * Holds one CommonNavigator and passes page selections to it. It does nothing until a navigator is
 * set.
 */
package com.yd.lawyerclient.widge.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yd.lawyerclient.widge.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 页面指示器的容器：显示设置的导航栏，页面切换时通知它
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Removes the previous navigator so only one is shown at a time.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 选中第position页的标签 */
    public void onPageSelected(int position) {
        // Page events that arrive before setNavigator are ignored.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
