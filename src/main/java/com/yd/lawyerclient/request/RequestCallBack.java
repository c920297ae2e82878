/*
 * A Retrofit callback that sorts each reply into three outcomes for subclasses. onSuccess runs
 * when the HTTP status is 200 and the body code is 101. onFail receives the server's message for
 * any other body code. onError handles HTTP errors, transport failures and exceptions thrown while
 * handling.
 */
package com.yd.lawyerclient.request;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RequestCallBack<T extends BaseCallModel> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // Only exactly 200 counts. Any other status, including other 2xx codes, goes to
            // onFailure with the error body text or the status message.
            if (response.raw().code() == 200) {
                // A null body throws here, and the catch below routes the exception to onFailure.
                int code = response.body().code;
                Log.e("网络==", String.valueOf(response.body().getData()) + "");
                if (code == 101) {
                    // Exceptions thrown inside onSuccess or onFail are also caught below and reach
                    // onError, so a subclass failure looks like a network error.
                    onSuccess(response.body());
                } else {
                    String msg = response.body().getMsg();
                    onFail(msg);
                }
            }else{
                   String errorText=response.errorBody() != null ? response.errorBody().string() : response.message();
                   onFailure(call,new RuntimeException(errorText));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    /**
     * Every branch calls onError with the throwable's message, so subclasses receive only the
     * message, which may be null.
     */
    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        //网络请求错误，未到达接口
        if (throwable instanceof SocketTimeoutException) {
            onError(throwable.getMessage());
            //网络未连接
        } else if (throwable instanceof ConnectException) {
            onError(throwable.getMessage());
            //其他异常
        }
        else if (throwable instanceof RuntimeException){
            onError(throwable.getMessage());
        }else {
            onError(throwable.getMessage());
        }
    }

    protected abstract void onError(String msg);

    protected abstract void onFail(String msg);

    protected abstract void onSuccess(T response);
}
