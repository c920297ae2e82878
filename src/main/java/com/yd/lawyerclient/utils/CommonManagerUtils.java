/*
 * Shared singleton that parses a province, city and district hierarchy from an asset JSON file and
 * feeds it to a two-level city picker. loadCityData posts a message to the Handler, which starts a
 * worker thread running initCityData. That method fills parallel object and name lists indexed by
 * province, city and district, then posts a success message that sets isLoaded. showCityView reads
 * those lists on the UI thread and returns the chosen names and codes through AddreessCallBack.
 * The class also gives the current month and opens the lawsuit detail screen.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.lawyerclient.activity.laywer.LawsuitDetailActivity;
import com.yd.lawyerclient.utils.address.AddressBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CommonManagerUtils {
    private static CommonManagerUtils commonManagerUtils;

    public static CommonManagerUtils getInstance() {
        if (commonManagerUtils == null) {
            commonManagerUtils = new CommonManagerUtils();
        }
        return commonManagerUtils;
    }

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private boolean isLoaded = false;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, so the first getInstance call must happen on a thread with a Looper, normally the
     * main thread. MSG_LOAD_FAILED is accepted and ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    new Thread(() -> initCityData()).start();
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Index i holds province i. options2Items.get(i) holds its cities, and
     * options3Items.get(i).get(c) holds the districts of city c. The three name lists mirror the
     * same indices; for example, options3ItemsName.get(1).get(0) names the districts of the first
     * city of the second province.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();

    //初始化，加载assets中地址数据到内存中
    public void loadCityData() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    public void initCityData() {
        //解析数据
        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         * */
        String JsonData = new GetJsonDataUtil().getJson(ApplicationUtil.getContext(), "province_new.json");
        // These lists are written on the worker thread while showCityView reads them on the UI
        // thread. options1Items is replaced, but the other five lists are appended to, so a second
        // run leaves them holding two copies of every province.
        List<AddressBean> jsonBean = JSONObject.parseArray(JsonData.toString(), AddressBean.class);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1ItemsName.add(jsonBean.get(i).getName());
            ArrayList<AddressBean.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            ArrayList<String> cityNameList = new ArrayList<>();
            ArrayList<List<String>> arerNameList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                ArrayList<AddressBean.CityListBean.AreaListBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                List<String> areNameList = new ArrayList<>();
                cityList.add(jsonBean.get(i).getCityList().get(c));
                cityNameList.add(jsonBean.get(i).getCityList().get(c).getName());
                for (int a = 0; a < jsonBean.get(i).getCityList().get(c).getAreaList().size(); a++) {//该城市对应地区所有数据
                    city_AreaList.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(a));//添加该城市所有地区数据
                    areNameList.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(a).getName());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
                arerNameList.add(areNameList);
            }
            options2Items.add(cityList);
            options2ItemsName.add(cityNameList);
            options3Items.add(province_AreaList);
            options3ItemsName.add(arerNameList);
        }
        // Sent once all provinces are parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    public void showCityView(Context context, AddreessCallBack back) {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String provice = options1Items.get(options1).getName();
            String provice_code = options1Items.get(options1).getCode();
            String city = options2Items.get(options1).get(option2).getName();
            String city_code = options2Items.get(options1).get(option2).getCode();
            if (back != null) {
                back.getCityData(provice, city, provice_code, city_code);
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setTitleText("请选择城市")//标题
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#FFF36A1E")) //设置选中项文字颜色
                .setCancelColor(Color.parseColor("#FF666666"))
                .setSubmitColor(Color.parseColor("#FFF36A1E"))
                .build();

        // Passing null for the third level limits the picker to province and city, so district
        // data is built but not shown here.
        pvOptions.setPicker(options1ItemsName, options2ItemsName, null);//二级选择器
        pvOptions.show();
    }

    public interface AddreessCallBack {
        void getCityData(String province, String city, String province_code, String city_code);
    }

    public int getMonth() {
        //当前月
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1 and the result ranges from 1 to
        // 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    //跳转诉讼详情
    public void start(Context context, String cid, String type) {
        Intent intent = new Intent(context, LawsuitDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("pageType", type);
        context.startActivity(intent);
    }
}
