/*
 * Builds an OkHttp JSON request body from key/value pairs collected through chained put calls.
 * construct() starts with an empty map, and put adds or replaces an entry and returns the same
 * builder. buildRequestBody converts the map to a JSONObject and sends it as application/json,
 * recursing into nested HashMaps and turning Lists into JSONArrays.
 */
package com.yd.lawyerclient.rxjava2.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONReqParams {
    private HashMap<String, Object> paramMap;

    private JSONReqParams() {

        paramMap = new HashMap<String, Object>();
    }

    /**
     * 推荐使用这种方式
     */
    public static JSONReqParams construct() {
        return new JSONReqParams();
    }

    public JSONReqParams put(String key, Object val) {
        // A repeated key overwrites the earlier value. Being a HashMap, the map does not keep
        // insertion order, so the JSON key order may differ.
        paramMap.put(key, val);
        return this;
    }

    public HashMap<String, Object> getMap() {
        // Returns the live map, so changes made through it appear in bodies built afterwards.
        return paramMap;
    }

    public RequestBody buildRequestBody() {
        JSONObject json = generateJSONObject(paramMap);
        String strPushJSON = json.toString();
        Log.e("bst======", strPushJSON);
        return RequestBody.create(MediaType.parse("application/json"), strPushJSON);
    }

    @SuppressWarnings("rawtypes")
    private JSONObject generateJSONObject(HashMap<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();

                    // Example: put("a", 1) plus put("b", inner), where inner is a HashMap holding
                    // "c" mapped to 2, gives {"a":1,"b":{"c":2}}.
                    if (value instanceof HashMap) {

                        json.put(key, generateJSONObject((HashMap) value));

                    } else if (value instanceof List) {
                        json.put(key, new JSONArray((List) value));
                    } else {
                        json.put(key, value);
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        return json;
    }
}
