/*
 * Base for ListView adapters that know only a row count and a row layout; subclasses create a
 * holder and fill it for each position. getView inflates the layout once per new row, binds views
 * into a fresh holder and stores it as the view's tag. Recycled rows reuse the tagged holder, and
 * padData runs for every row shown.
 */
package com.yd.lawyerclient.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 *
 * 适配器父类
 */
public abstract class KingAdapter extends BaseAdapter {

    private int size;
    private int mLayoutId;
    /**
     * Overwritten on every getView call, so it holds only the holder of the row bound most
     * recently.
     */
    private Object holder;

    /**
     * The count is replaced before notifying. For example, a list going from 3 to 5 rows shows 5
     * after the refresh.
     */
    public void notifyDataSetChanged(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    public KingAdapter(int size, int layoutId) {
        this.size = size;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; subclasses pick their data by position inside padData
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View chlidView;
        if (convertView == null) {
            chlidView = View.inflate(ApplicationUtil.getContext(), mLayoutId, null);
            holder = newHolder();
            // The new holder and the inflated view go to FUtil.findViewInItem, then the holder is
            // cached as the tag so recycled rows skip this step.
            FUtil.findViewInItem(holder, chlidView);
            chlidView.setTag(holder);
        } else {
            chlidView = convertView;
            holder = chlidView.getTag();
        }
        padData(position, holder);
        return chlidView;
    }

    public abstract Object newHolder();

    public abstract void padData(int position, Object holder);

}
