/*
 * Lazily created shared helper that wraps a JSON string as an OkHttp request body typed
 * application/json, and turns a map into an org.json object.
 */
package com.yd.lawyerclient.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ConverterJsonToBodyUtils {
    private static ConverterJsonToBodyUtils converterJsonToBodyUtils = null;

    public static ConverterJsonToBodyUtils getInstance() {
        if (converterJsonToBodyUtils == null) {
            converterJsonToBodyUtils = new ConverterJsonToBodyUtils();
        }
        return converterJsonToBodyUtils;
    }


    public RequestBody createRequestBody(String json) {
        // Because the media type names a charset, the string is encoded as UTF-8 bytes.
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        return body;
    }

    public Map<String, Object> createMap() {
        Map<String, Object> map = new HashMap<>();
        return map;
    }

    public JSONObject resposeJson(Map<String, Object> map) {
        JSONObject object = new JSONObject(map);
        return object;
    }


}
