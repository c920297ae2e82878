/*
 * Parses a JSON string into an instance of the given class with Gson, logging the input, and
 * returns null instead of throwing when parsing fails.
 */
package com.yd.lawyerclient.rxjava2;

import com.google.gson.Gson;
import com.youth.banner.util.LogUtils;

public class JsonConvertBean {
    public static<T> T jsonToBean(String json,Class<T> clazz) {
        LogUtils.d("GsonUtils.jsonToBea=" + json);

        T t;
        try {
            t = new Gson().fromJson(json,clazz);
        } catch (Exception e) {
            t = null;
            LogUtils.d(e.toString());
        }

        return t;
    }
}
