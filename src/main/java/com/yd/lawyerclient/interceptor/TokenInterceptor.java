/*
 * OkHttp interceptor that adds the stored login token and session cookie as headers to every
 * outgoing request, then logs the request and forwards it.
 */
package com.yd.lawyerclient.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.yd.lawyerclient.utils.LoginUtilsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = LoginUtilsManager.getInstance().getToken();
        String cookies = LoginUtilsManager.getInstance().getCookie();
        // Missing values become empty strings, so both headers are still sent, e.g. "Cookie:
        // PHPSESSID=" when there is no session.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        if (TextUtils.isEmpty(cookies)) {
            cookies = "";
        }


        String cookie = "PHPSESSID=" + cookies;
        // header replaces any existing value of the same name rather than adding a second one.
        Request headRequest = request.newBuilder()
                .header("token", token)
                .header("Cookie", cookie)
                .method(request.method(), request.body())
                .build();
        Log.e(TAG, "request:" + headRequest.toString());
        return chain.proceed(headRequest);
    }

}
