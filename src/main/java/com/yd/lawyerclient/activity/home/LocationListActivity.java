/*
 * Shows a city picker: a header from HeadHelper with the located city and a fixed hot-city list,
 * then a ListView over cityDataList with an alphabet side bar and a search box. The list is filled
 * from AreaPickHelper.cityDataList when CityLocationPrepareTask finishes, and it is refilled on
 * each edit of the search text. Both paths clear and refill the same list instance the adapter
 * holds, and the adapter is then notified. Header city taps, the located-city tap and list item
 * taps all go to updateUsersCityData. Because the header sits at list position 0, every list
 * position is one ahead of its index in cityDataList.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.home.location.AMapHelper;
import com.yd.lawyerclient.activity.home.location.CityLocationAdapter;
import com.yd.lawyerclient.activity.home.location.HeadHelper;
import com.yd.lawyerclient.activity.home.location.task.CityLocationPrepareTask;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.LocationUpdatedEvent;
import com.yd.lawyerclient.bean.area.AreaPickHelper;
import com.yd.lawyerclient.bean.area.CityData;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.AlphabetSideBar;
import com.yd.lawyerclient.widge.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName LocationListActivity
 * @describe 用户位置选择
 *
 * Users pick a city from a located-city header, hot cities or a searchable, alphabet-indexed
 * list; a choice is saved, broadcast, and closes the screen.
 */

public class LocationListActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.sideBar)
    AlphabetSideBar sideBar;


    private HeadHelper headHelper;
    /**
     * Backing list of cityLocationAdapter; it is only cleared and refilled, never reassigned,
     * because a new instance would not be seen by the adapter.
     */
    private List<CityData> cityDataList;
    private CityLocationAdapter cityLocationAdapter;

    private CityLocationPrepareTask asyncTask;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_location_list;
    }



    /**
     * initView must run before initData, because initData uses headHelper, etContent and
     * cityLocationAdapter that initView sets up.
     */
    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
 
        initView();
        initData();
    }

    private void initView() {

        cityDataList=new ArrayList<>();
        headHelper = new HeadHelper(listView);
        // The header is added before setAdapter, which older ListView versions require. Passing
        // false makes the header not selectable as a list item.
        listView.addHeaderView(headHelper.headerView, null, false);
        headHelper.setOnCityItemClickListener((cityId, cityData) -> updateUsersCityData(cityData));

        // 设置当前定位城市
        headHelper.setLocatedCity(AMapHelper.currentCityData);
        headHelper.setOnLocateCityClickListener(this::updateUsersCityData);

        // 城市列表
        cityLocationAdapter = new CityLocationAdapter(cityDataList);
        listView.setAdapter(cityLocationAdapter);
        // pos counts the header as 0, so tapping the first city gives pos 1 and index 0.
        listView.setOnItemClickListener((adapterView, view, pos, id) -> updateUsersCityData(cityDataList.get(pos - 1)));

        // 字母表
        sideBar.setOnAlphabetChangedListener(s -> {
            // alphabetSheet maps a letter to an index in the full city list; null or a negative
            // value means nothing to jump to. For example, index 5 selects row 6, because of the
            // header.
            Integer itemPos = AreaPickHelper.alphabetSheet.get(s);
            if (itemPos != null && itemPos > -1) {
                listView.setSelection(itemPos + 1);
            }
        });

        // 搜索
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means text made only of spaces counts as empty and shows the full list.
                String search = s.toString().trim();
                boolean isSearchMode = !search.isEmpty();

                // Each edit rebuilds the list from the full set with a plain substring match on
                // the name; no case folding is done.
                cityDataList.clear();
                List<CityData> allCities = AreaPickHelper.cityDataList;
                if (isSearchMode) {
                    List<CityData> cityItems = new ArrayList<>();
                    for (int i = 0; i < allCities.size(); i++) {
                        CityData data = allCities.get(i);
                        if (data.name.contains(search)) {
                            cityItems.add(data);
                        }
                    }
                    cityDataList.addAll(cityItems);
                } else {
                    cityDataList.addAll(allCities);
                }

                // The side bar is hidden while searching because alphabetSheet indexes the full
                // list, not the filtered one.
                sideBar.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
                cityLocationAdapter.setSearchMode(isSearchMode);
                headHelper.setSearchMode(isSearchMode);
                cityLocationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hot cities are fixed name and code pairs shown in the header; the full list stays empty
     * until the prepare task completes.
     */
    private void initData() {
        // 设置热门城市
        List<CityData> hotCityList = Arrays.asList(
                new CityData("北京市", "110000"),
                new CityData("上海市", "310000"),
                new CityData("广州市", "440100"),
                new CityData("重庆市", "500000"),
                new CityData("成都市", "510100"),
                new CityData("厦门市", "350200"),
                new CityData("杭州市", "330100"),
                new CityData("南京市", "320100"),
                new CityData("桂林市", "450300"),
                new CityData("青岛市", "370200"),
                new CityData("烟台市", "370600"),
                new CityData("扬州市", "321000")
        );
        headHelper.setHotCities(hotCityList);

        // 准备城市列表
        asyncTask = new CityLocationPrepareTask();
        asyncTask.setCallback(new CityLocationPrepareTask.Callback() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // The full list comes in when preparation finishes; a search typed before then is
                // applied to it, as the search box's watcher does.
                String search = etContent.getText().toString().trim();
                cityDataList.clear();
                // With an empty search, contains("") is true for every name, so all cities are
                // copied in.
                for (CityData data : AreaPickHelper.cityDataList) {
                    if (data.name.contains(search)) cityDataList.add(data);
                }
                cityLocationAdapter.notifyDataSetChanged();
            }
        });
        // The task runs asynchronously, and its onPostExecute fills the list once
        // AreaPickHelper.cityDataList is ready.
        asyncTask.execute();
    }
    /**
     * right_ll closes the screen without saving a city.
     */
    @OnClick({ R.id.right_ll})
    public void OnViewClicked(View view) {
         switch (view.getId()){
            case R.id.right_ll:
                finish();
                break;
        }
    }

    /**
     * 更新用户位置信息
     */
    private void updateUsersCityData(CityData cityData) {
        // A null city is ignored and the screen stays open. Otherwise the city is saved before the
        // event is posted, so subscribers reading the stored location see the new one, and the
        // screen then closes.
        if (cityData != null) {
            LoginUtilsManager.getInstance().saveUserLocation(cityData);
            EventBus.getDefault().post(new LocationUpdatedEvent(cityData));
            finish();
        }
    }
}
