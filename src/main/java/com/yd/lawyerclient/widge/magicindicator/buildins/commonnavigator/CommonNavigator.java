/*
 * Horizontally scrolling row of tabs built by IndicatorCommonAdapter. setAdapter creates one tab
 * per title and selects the first one. onPageSelected restyles every tab and scrolls the selected
 * one into view. Call setAdjustMode before setAdapter, because tab widths are fixed when the tabs
 * are created.
 */
package com.yd.lawyerclient.widge.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.yd.lawyerclient.widge.magicindicator.IndicatorCommonAdapter;

/**
 * 一排可横向滚动的标签；adjustMode为true时标签平分宽度，为false时按内容宽度排列
 */
public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout tabLayout;
    private IndicatorCommonAdapter adapter;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than the view, so it can scroll.
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // Fill-viewport stretches the row to at least the view's width, so that in adjust mode the
        // weight-1 tabs share the full width.
        setFillViewport(adjustMode);
    }

    public void setAdapter(IndicatorCommonAdapter adapter) {
        this.adapter = adapter;
        tabLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // In adjust mode each tab has width 0 and weight 1, giving equal shares. Otherwise
            // each tab is as wide as its content.
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabLayout.addView(adapter.createTab(getContext(), i), params);
        }
        onPageSelected(0);
    }

    /** 适配器的标题改变后刷新各标签的文字，选中的标签不变 */
    public void notifyDataSetChanged() {
        // Only updates the tabs that already exist. A different number of titles needs setAdapter
        // again.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            adapter.setTitle(tabLayout.getChildAt(i), i);
        }
    }

    public void onPageSelected(int index) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            adapter.setSelected(tabLayout.getChildAt(i), i == index);
        }
        // getChildAt returns null when the index is out of range, so scrolling is skipped then.
        View selected = tabLayout.getChildAt(index);
        if (selected != null) {
            // Scrolls so the selected tab's left edge is at the left of the view, limited by the
            // scroll range.
            smoothScrollTo(selected.getLeft(), 0);
        }
    }
}
