package com.yd.lawyerclient.bean.area;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Store all the data of a single city
 * We just need more data fields to associate with cities
 */
public class CityData extends City {
    // upper-case pinyin of the first character of the name, and its first letter
    public String pinyin;
    public String alphabet;

    public CityData(String cityName, String cityId) {
        name = cityName;
        city_id = cityId;

        // Only the first character of the name is converted, and only its first reading is kept.
        String[] res = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        // For a non-Chinese first character, pinyin and alphabet both stay null.
        if (res != null && res.length > 0) {
            pinyin = res[0].toUpperCase();
            alphabet = pinyin.charAt(0) + "";
        }
    }

    public CityData(City city) {
        this(city.name, city.city_id);
    }
}
