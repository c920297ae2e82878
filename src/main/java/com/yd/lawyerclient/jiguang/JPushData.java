/*
 * Holds a push payload's notice type and target id, filled from its JSON by Gson.
 */
package com.yd.lawyerclient.jiguang;

import com.google.gson.Gson;

public class JPushData {
    /**
     * 通知类型
     */
    public int type;
    /**
     * 具体的id
     */
    public String id;

    public static JPushData parseJSON(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, JPushData.class);
    }
}
