/*
 * Connects a ViewPager to a MagicIndicator by forwarding each page selection.
 */
package com.yd.lawyerclient.widge.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 让指示器跟随ViewPager的页面切换
 */
public class ViewPagerHelper {

    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // Highlights the current page now, because the listener only fires on later page changes.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
