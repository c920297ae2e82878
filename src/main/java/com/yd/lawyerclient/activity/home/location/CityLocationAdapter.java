/*
 * Supplies ListView rows from a city list held by reference. Each row shows the city's name and,
 * outside search mode, a letter header on the first row of each run of equal letters. Rows are
 * reused through convertView, so every bind sets the header's visibility both ways. setSearchMode
 * only stores the flag and does not notify the list, so the caller must refresh the list after
 * calling it.
 */
package com.yd.lawyerclient.activity.home.location;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.area.CityData;

import java.util.List;

/**
 * 按拼音排好的城市列表；每组第一个城市上方显示字母，搜索时不分组
 */
public class CityLocationAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given, so later changes to it show only after the adapter is
     * notified.
     */
    private final List<CityData> cityDataList;
    private boolean isSearchMode;

    public CityLocationAdapter(List<CityData> cityDataList) {
        this.cityDataList = cityDataList;
    }

    public void setSearchMode(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
    }

    @Override
    public int getCount() {
        return cityDataList.size();
    }

    @Override
    public CityData getItem(int position) {
        return cityDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the list order and are not stable across
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_location, parent, false);
        CityData cityData = cityDataList.get(position);
        TextView alphabetTv = view.findViewById(R.id.alphabet_tv);
        TextView cityNameTv = view.findViewById(R.id.city_name_tv);
        cityNameTv.setText(cityData.name);
        // 与上一个城市的字母不同，即为该组的第一个
        boolean groupStart = position == 0 || !TextUtils.equals(cityData.alphabet, cityDataList.get(position - 1).alphabet);
        // A city with a null letter never gets a header, even when it starts a group.
        if (!isSearchMode && groupStart && cityData.alphabet != null) {
            alphabetTv.setVisibility(View.VISIBLE);
            alphabetTv.setText(cityData.alphabet);
        } else {
            // GONE is needed here because a recycled row may still show the header from the
            // position it last held.
            alphabetTv.setVisibility(View.GONE);
        }
        return view;
    }
}
