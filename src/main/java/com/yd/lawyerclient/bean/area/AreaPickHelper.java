/*
 * Loads a province, city and district tree from the province.json asset and keeps it in static
 * lists shared across the process. setData flattens the tree into level1, level2 and level3, whose
 * indexes line up with provinces. showPicker hands these lists to a picker wheel and maps the
 * chosen indexes back to Province, City and Area objects. prepareCityList builds a separate flat
 * list of all cities sorted by pinyin and records where each initial letter's group begins.
 * loadFromJSONFile or setData must run before showPicker or prepareCityList.
 */
package com.yd.lawyerclient.bean.area;

import android.content.Context;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyerclient.widge.OptionsPickerBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 地区选择器助手类
 */
public final class AreaPickHelper {
    /**
     * setData replaces this reference rather than clearing it, so lists obtained earlier keep the
     * old data.
     */
    public static List<Province> provinces = new ArrayList<>();
    public static List<Area> level1 = new ArrayList<>();
    /**
     * level2.get(i) holds the cities of level1.get(i), and level3.get(i).get(j) holds the
     * districts of that province's j-th city.
     */
    public static List<List<Area>> level2 = new ArrayList<>();
    public static List<List<List<Area>>> level3 = new ArrayList<>();

    public static List<CityData> cityDataList = new ArrayList<>();
    //这个HashMap的key是字母（例如“A“），value是这个字母对应的一组城市的第一个城市在cityDataList中的下标（没有城市时为-1）
    public static HashMap<String, Integer> alphabetSheet = new HashMap<>();

    static {
        // Every letter from A to Z starts at -1, so a letter with no city still has an entry.
        for (char i = 'A';i <= 'Z';i++)
            alphabetSheet.put(i + "", -1);
    }

    /**
     * True once setData has put at least one province in level1; a failed load leaves it as it
     * was.
     */
    public static boolean hasData() {
        return level1.size() > 0;
    }

    /**
     * 通过json文件中的数据初始化三级地区名称和id（该函数必须在其他地方使用前调用）
     */
    public static void loadFromJSONFile(Context context) {
        // 读取JSON文件并且解析
        try (BufferedInputStream bis = new BufferedInputStream(context.getAssets().open("province.json"))) {
            String result;
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[2048];
                int len;
                // Reads the whole asset in 2048-byte chunks; toString() then decodes it with the
                // platform default charset.
                while ((len = bis.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                result = out.toString();
            }

            // The TypeToken keeps the generic List<Province> type, so Gson builds Province and
            // City objects instead of maps.
            setData(new Gson().fromJson(result, new TypeToken<List<Province>>() {
            }.getType()));
        } catch (IOException e) {
            // A read failure is only printed, and the static lists keep their earlier contents.
            e.printStackTrace();
        }
    }

    public static void setData(List<Province> provinces) {
        // A null list is ignored and the current data stays unchanged.
        if (null == provinces)
            return;
        AreaPickHelper.provinces = provinces;
        // The level lists are cleared in place rather than replaced, so code holding these same
        // list objects sees the new data.
        level1.clear();
        level2.clear();
        level3.clear();

        for (Province p : provinces) {
            level1.add(p);

            List<Area> city = new ArrayList<>();
            level2.add(city);

            List<List<Area>> area = new ArrayList<>();
            level3.add(area);

            // A province with a null city list, or a city with a null area list, throws
            // NullPointerException here.
            for (City c : p.city) {
                city.add(c);
                List<Area> a = new ArrayList<>();
                area.add(a);

                // Copies references only, so level3 and the City objects share the same Area
                // instances.
                a.addAll(c.area);
            }
        }
    }

    /**
     * 显示地区选择对话框（选到几级地区由参数决定）
     *
     * @param level 最后显示到几级地区（例如，level设定为2代表只选择到城市级别（不选区），level设定为3代表要选择到区级别）
     */
    public static void showPicker(Context context, int level, Callback callback) {
        OptionsPickerView areaPickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // Indexes into provinces rather than level1; both lists have the same order because
            // setData fills level1 from provinces.
            Province province = provinces.get(options1);
            // Only the overload matching level is called. For example, level 2 with the second
            // wheel at index 3 passes province.city.get(3).
            if (level == 1)
                callback.onResult(province);
            else if (level == 2) {
                City city = province.city.get(option2);
                callback.onResult(province, city);
            } else if (level == 3) {
                City city = province.city.get(option2);
                Area area = city.area.get(options3);
                callback.onResult(province, city, area);
            }
        })
                .setSubCalSize(15)//确定按钮文字大小
                .setSubmitColor(0xff205E43)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xffEEEEEE)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setLineSpacingMultiplier(2.6f)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // The number of lists passed sets how many wheels appear; a level outside 1 to 3 shows the
        // picker with no data.
        switch (level) {
            case 1:
                areaPickerView.setPicker(AreaPickHelper.level1);
                break;
            case 2:
                areaPickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2);
                break;
            case 3:
                areaPickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2, AreaPickHelper.level3);
                break;
            default:
                break;
        }
        areaPickerView.show();
    }

    public static boolean isCityListPrepared() {
        return !cityDataList.isEmpty();
    }

    /**
     * The empty default overloads let a caller override only the one that matches the level it
     * passes to showPicker.
     */
    public abstract static class Callback {

        protected void onResult(Area province) {
        }

        protected void onResult(Area province, Area city) {
        }

        protected void onResult(Area province, Area city, Area area) {
        }
    }

    /**
     * Reads provinces, not the level lists, so it needs setData to have run first.
     */
    public static void prepareCityList() {
        cityDataList.clear();
        for (Province province : provinces) {
            for (City city : province.city) {
                cityDataList.add(new CityData(city));
            }
        }

        // Compares only the pinyin of each name's first character, and Collections.sort is stable,
        // so ties keep province order. A null pinyin makes this throw.
        Collections.sort(cityDataList, (o1, o2) -> o1.pinyin.compareTo(o2.pinyin));

        // Throws IndexOutOfBoundsException when there are no cities.
        CityData current = cityDataList.get(0);
        alphabetSheet.put(current.alphabet, 0);
        // Records an index only where a city's letter differs from the previous one. For example,
        // sorted letters A, A, B, C give A=0, B=2, C=3.
        for (int i = 1; i < cityDataList.size(); i++) {
            CityData temp = cityDataList.get(i);
            if (!temp.alphabet.equals(current.alphabet)) {
                alphabetSheet.put(temp.alphabet, i);
            }
            current = temp;
        }
    }
}
