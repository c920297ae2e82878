/*
 * An OkHttp interceptor that logs each request, its timing, headers and body. It then parses the
 * body as a RequestBean, and when the code is 401 it logs the user out, posts a logout event and
 * opens the login screen in a new task. Reading the body consumes it, so the response is rebuilt
 * with a fresh body from the read string before it is returned.
 */
package com.yd.lawyerclient.request;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.LoginUtilsManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class LogInterceptor implements Interceptor {

    private String TAG="LogInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(TAG, "request:"+request.toString());
        long t1 = System.nanoTime();//请求发起的时间
        // Proceeds with chain.request() again, which is the same request already held in request.
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();//收到响应的时间
        Log.e(TAG,String.format(Locale.getDefault(),"Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d,response.headers()));
        MediaType mediaType = response.body().contentType();
        // string() reads the whole body into memory and closes it, so the original body cannot be
        // passed on.
        String content = response.body().string();
        Log.e(TAG, "response body:" + content);


        Gson gson = new Gson();
        try {
            // Parse failures and non-matching bodies end in the catch below, so they never stop
            // the response from being returned.
            RequestBean requestBean = gson.fromJson(content, RequestBean.class);
            int code = requestBean.getCode();
            // 401：登录失效，退出登录并跳转登录页
            if (code == 401) {
                LoginUtilsManager.getInstance().loginOut();
                EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);
                Intent intent = new Intent(ApplicationUtil.getContext(), LoginActivity.class);
                // Needed because the application context is not an Activity, and starting an
                // Activity from it requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApplicationUtil.getContext().startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The original media type is kept, so the rebuilt body still declares the same content
        // type.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType,content))
                .build();
    }
}
