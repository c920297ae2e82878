/*
 * An RxJava 2 Observer that hands the outcome of one network request to a ResponseCallBack and can
 * show a loading dialog while the request runs. The constructor posts a show message to
 * ProgressDialogHandler, and onSubscribe stores the Disposable in a CompositeDisposable. onNext,
 * onError and onComplete each post a dismiss and clear that container. Errors are mapped by
 * exception type to a user-facing message, which is both toasted and passed to onFault. After the
 * first of these events the container and the handler are set to null, so later events skip
 * disposal and dismissal.
 */
package com.yd.lawyerclient.rxjava2;

import android.content.Context;
import android.util.Log;

import com.yd.lawyerclient.progress.ProgressDialogHandler;
import com.yd.lawyerclient.request.ResultException;
import com.yd.lawyerclient.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/** 自行定义的响应订阅者 */
public class BaseObserver<T> implements Observer<T> {
    /**
     * destroySubscribe sets this to null and nothing recreates it, so every use checks for null
     * first.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable(); // 管理订阅者
    private Disposable disposable;
    private ResponseCallBack responseCallBack;
    /**
     * Created only when isDialog is true, and nulled after the first dismiss, so at most one
     * dismiss message is posted per observer.
     */
    private ProgressDialogHandler mProgressDialogHandler;
    private Context context;

    /**
     * 构造
     *
     * @param context  上下文
     * @param isDialog 是否显示加载框
     */
    public BaseObserver(Context context, boolean isDialog, ResponseCallBack responseCallBack) {
        this.responseCallBack = responseCallBack;
        this.context = context;
        // The show message is posted during construction, before onSubscribe is called.
        if (isDialog) {
            mProgressDialogHandler = new ProgressDialogHandler(context);
            showProgressDialog();
        }
    }

    /**
     * 正在连接
     */
    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // If a terminal event has already cleared and nulled the container, the new disposable is
        // not tracked.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        }
        Log.e("bst===", "请求一次性容器包含的内容"+mCompositeDisposable.size());
    }

    /**
     * 取得数据 往往这里要简单处理一下
     */
    @Override
    public void onNext(T t) {
        // onSuccess runs before the dialog is dismissed. Clearing the container disposes the
        // upstream, so a source that emits several items delivers only the first to onSuccess.
        responseCallBack.onSuccess(t);
        //这里销毁mCompositeDisposable，之后不会再回调onComplete
        dismissProgressDialog();
        destroySubscribe();
    }

    /**
     * 网络连接出错
     */
    @Override
    public void onError(Throwable e) {
        // Any exception thrown by onFault or the toast is caught and printed, and the finally
        // block still clears the subscription and dismisses the dialog.
        try {
            if (e instanceof SocketTimeoutException) {
                //请求超时
                responseCallBack.onFault("请求超时,请稍后再试");
                ToastUtil.showShortToast("请求超时,请稍后再试");
            } else if (e instanceof ConnectException) {
                //连接错误
                responseCallBack.onFault("网络连接超时,请检查网络状态");
                ToastUtil.showShortToast("网络连接超时,请检查网络状态");
            } else if (e instanceof SSLHandshakeException) {
                //证书出错
                responseCallBack.onFault("安全证书异常");
                ToastUtil.showShortToast("安全证书异常");
            } else if (e instanceof HttpException) {
                //错误处理
                HttpException httpException = (HttpException) e;
                int code = httpException.code();
                // Example: an HttpException with code 504 gets the network-state message, and 404
                // gets the missing-address message. Any other code, such as 500, gets the generic
                // failure message.
                if (code == 504) {
                    responseCallBack.onFault("网络异常，请检查您的网络状态");
                    ToastUtil.showShortToast("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    responseCallBack.onFault("请求的地址不存在");
                    ToastUtil.showShortToast("请求的地址不存在");
                } else {
                    responseCallBack.onFault("请求失败");
                    ToastUtil.showShortToast("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                //域名解析失败
                responseCallBack.onFault("域名解析失败");
                ToastUtil.showShortToast("域名解析失败");
            } else if (e instanceof ResultException) {
                // ResultException carries its own message text, which is shown and passed on as
                // is. Here the toast comes before the callback, while the other branches call
                // onFault first.
                ToastUtil.showShortToast(((ResultException) e).getErrMsg());
                responseCallBack.onFault(((ResultException) e).getErrMsg());
            } else {
                // onFault receives the message with an "error:" prefix, while the toast shows the
                // raw message. A null message gives "error:null" to the callback.
                responseCallBack.onFault("error:" + e.getMessage());
                ToastUtil.showShortToast(e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.e("bst==", "error:" + e.getMessage());
            destroySubscribe();
            dismissProgressDialog();
        }
    }

    /**
     * 对完成事件进行处理
     */
    @Override
    public void onComplete() {
        // This runs only if the container was not already cleared by onNext, for example for a
        // source that completes without emitting. Both helpers do nothing on repeat calls.
        dismissProgressDialog();
        destroySubscribe();
    }

    /**
     * 解除订阅
     */
    private void destroySubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every Disposable added so far. Nulling the field afterwards stops
            // onSubscribe from adding more.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * 显示加载对话框
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // The dialog is shown or hidden through a message code sent to the handler, not
            // through a direct call on the dialog.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 取消加载对话框
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the field means a second terminal callback posts no further dismiss message.
            mProgressDialogHandler = null;
        }
    }
}
