/*
 * Lets the user pick a province, then a city, then a district; the province and city fields record
 * how far the user has got. A null province means the province list is shown, and a null city
 * means that province's cities are shown. Each pick fills the next field and reloads the list, and
 * back clears the deepest filled field. The result goes to the listener that start passed over
 * through a static field.
 */
package com.yd.lawyerclient.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.area.Area;
import com.yd.lawyerclient.bean.area.AreaPickHelper;
import com.yd.lawyerclient.bean.area.City;
import com.yd.lawyerclient.bean.area.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择：依次点省、市、区（数据来自AreaPickHelper），选完把三级交给start时给的监听并关闭；
 * 没有下级区的城市选到城市为止，区为null。返回键回到上一级。
 */
public class AreaPickerActivity extends BaseActivity {
    /**
     * Holds the listener only from start until the new screen's beforeSetView, which moves it into
     * listener and clears this field.
     */
    private static OnAreaPickListener pendingListener;

    private OnAreaPickListener listener;
    private ArrayAdapter<Area> adapter;
    private TextView title;
    private Province province;
    private City city;

    public static void start(Context context, OnAreaPickListener listener) {
        pendingListener = listener;
        Intent intent = new Intent(context, AreaPickerActivity.class);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_area_picker;
    }

    @Override
    protected void beforeSetView() {
        listener = pendingListener;
        pendingListener = null;
        title = findViewById(R.id.title_tv);
        ListView listView = findViewById(R.id.area_lv);
        adapter = new ArrayAdapter<>(this, R.layout.item_select_dialog, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(adapter.getItem(position)));
        findViewById(R.id.back_ll).setOnClickListener(v -> onBackPressed());
        showLevel();
    }

    /**
     * The level of the tapped item is read from which fields are still null, so each cast matches
     * the list that showLevel last loaded.
     */
    private void pick(Area area) {
        if (province == null) {
            province = (Province) area;
        } else if (city == null) {
            city = (City) area;
            // A city with a missing or empty district list ends the pick here, with a null
            // district.
            if (city.area == null || city.area.isEmpty()) {
                done(null);
                return;
            }
        } else {
            done(area);
            return;
        }
        showLevel();
    }

    private void done(Area area) {
        if (listener != null) {
            listener.onAreaPicked(province, city, area);
        }
        finish();
    }

    /** 列出当前这一级可选的地区 */
    private void showLevel() {
        List<? extends Area> items;
        if (province == null) {
            items = AreaPickHelper.provinces;
            title.setText("选择省份");
        } else if (city == null) {
            items = province.city;
            title.setText(province.name);
        } else {
            items = city.area;
            title.setText(province.name + city.name);
        }
        // clear and addAll change the list the adapter was built with and refresh the ListView, so
        // the same adapter serves all three levels.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void onBackPressed() {
        // Back from districts returns to cities, and back from cities returns to provinces; only
        // from the province list does it close the screen, and then the listener is never called.
        if (city != null) {
            city = null;
            showLevel();
        } else if (province != null) {
            province = null;
            showLevel();
        } else {
            super.onBackPressed();
        }
    }

    public interface OnAreaPickListener {
        void onAreaPicked(Province province, City city, Area area);
    }
}
