/*
 * Builds the list header for a city ListView: a located-city label and a grid of hot cities, with
 * taps reported through listeners. The header is inflated against the ListView but not attached,
 * so the owner must still add headerView to the list. Each click reads its listener field when it
 * fires, so data and listeners can be set in either order. setSearchMode hides only the inner
 * content, so headerView stays in the list.
 */
package com.yd.lawyerclient.activity.home.location;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.area.CityData;

import java.util.List;

/**
 * 城市列表的头部：当前定位城市和热门城市，搜索时隐藏
 */
public class HeadHelper {
    /**
     * Public so the owner can add it to the ListView as a header.
     */
    public final View headerView;
    private final View headContent;
    private final TextView locatedCityTv;
    private final GridLayout hotCityGrid;

    /**
     * The value at tap time is what the label reports, and it may be null.
     */
    private CityData locatedCity;
    private OnCityItemClickListener onCityItemClickListener;
    private OnLocateCityClickListener onLocateCityClickListener;

    public HeadHelper(ListView listView) {
        headerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.head_location_list, listView, false);
        headContent = headerView.findViewById(R.id.head_content_ll);
        locatedCityTv = headerView.findViewById(R.id.located_city_tv);
        hotCityGrid = headerView.findViewById(R.id.hot_city_grid);
        // A tap passes locatedCity even when it is null and the label reads "未定位", so the listener
        // must accept null.
        locatedCityTv.setOnClickListener(v -> {
            if (onLocateCityClickListener != null) {
                onLocateCityClickListener.onLocateCityClick(locatedCity);
            }
        });
    }

    /**
     * 未定位（null）时显示"未定位"
     */
    public void setLocatedCity(CityData cityData) {
        locatedCity = cityData;
        locatedCityTv.setText(cityData == null ? "未定位" : cityData.name);
    }

    public void setHotCities(List<CityData> hotCities) {
        // Clears old cells so a repeated call replaces the grid instead of appending to it.
        hotCityGrid.removeAllViews();
        for (CityData cityData : hotCities) {
            TextView cityTv = (TextView) LayoutInflater.from(hotCityGrid.getContext())
                    .inflate(R.layout.item_hot_city, hotCityGrid, false);
            cityTv.setText(cityData.name);
            // Width 0 with a column weight of 1 makes the cells share the grid's width in equal
            // columns instead of sizing to their text.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(cityTv.getLayoutParams());
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.setGravity(Gravity.FILL_HORIZONTAL);
            cityTv.setLayoutParams(params);
            // The lambda captures this pass's cityData, so each cell reports its own city and id.
            cityTv.setOnClickListener(v -> {
                if (onCityItemClickListener != null) {
                    onCityItemClickListener.onCityItemClick(cityData.city_id, cityData);
                }
            });
            hotCityGrid.addView(cityTv);
        }
    }

    public void setSearchMode(boolean isSearchMode) {
        // The content is hidden rather than headerView removed, so the header's slot in the list
        // is kept for when search ends.
        headContent.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.onCityItemClickListener = listener;
    }

    public void setOnLocateCityClickListener(OnLocateCityClickListener listener) {
        this.onLocateCityClickListener = listener;
    }

    public interface OnCityItemClickListener {
        void onCityItemClick(String cityId, CityData cityData);
    }

    public interface OnLocateCityClickListener {
        void onLocateCityClick(CityData cityData);
    }
}
