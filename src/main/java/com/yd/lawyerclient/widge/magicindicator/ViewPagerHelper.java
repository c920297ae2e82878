package com.yd.lawyerclient.widge.magicindicator;

import androidx.viewpager.widget.ViewPager;

import com.yd.lawyerclient.widge.magicindicator.buildins.commonnavigator.CommonNavigator;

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
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * 按adapter的标题在magicIndicator上排出标签（按内容宽度，不平分），点击标签切到同一序号的页面，
     * 翻页时选中对应标签；返回的导航栏在标题改变后调用notifyDataSetChanged
     */
    public static CommonNavigator bind(MagicIndicator magicIndicator, ViewPager viewPager, IndicatorCommonAdapter adapter) {
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        adapter.setOnTabClickListener(viewPager::setCurrentItem);
        bind(magicIndicator, viewPager);
        return commonNavigator;
    }
}
