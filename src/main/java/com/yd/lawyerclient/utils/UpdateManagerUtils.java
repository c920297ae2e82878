/*
 * Groups three separate actions behind one lazily created instance: checking the server for a
 * newer app version, offering to dial a phone number once CALL_PHONE is granted, and fetching
 * badge counts for a caller. Both server requests build a JSON body with JSONReqParams and send it
 * through RetrofitHelper. Each response is parsed twice with Gson, first as RequestBean to test
 * the status code and then as the specific bean.
 */
package com.yd.lawyerclient.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yd.lawyerclient.bean.BadgeMessageBean;
import com.yd.lawyerclient.bean.UpdateAppBean;
import com.yd.lawyerclient.dialog.AlertDialog2;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class UpdateManagerUtils {

    private static UpdateManagerUtils updateManagerUtils;

    public static UpdateManagerUtils getInstance() {
        if (updateManagerUtils == null) {
            updateManagerUtils = new UpdateManagerUtils();
        }
        return updateManagerUtils;
    }

    public void update() {
        JSONReqParams reqParams = JSONReqParams.construct();
        reqParams.put("type", 1);
        reqParams.put("user_type", 1);
        RequestBody requestBody = reqParams.buildRequestBody();
        RetrofitHelper.getInstance().getVersion(requestBody).subscribe(new BaseObserver(ApplicationUtil.getContext(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object data) {
                RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                // A non-success status code ends the check silently, and so does a transport
                // fault, since onFault is empty.
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    return;
                }
                UpdateAppBean updateAppBean = new Gson().fromJson(data.toString(), UpdateAppBean.class);
                // Any is_force value above 0 marks the update as mandatory for requestUpdateInfo.
                boolean isForce = updateAppBean.getData().getIs_force() > 0;
                if (updateAppBean.getData().getIs_show() != 0) {
                    //更新app在线升级
                    try {
                        // The prompt appears only when is_show is nonzero and the server version
                        // is non-empty and differs as text from the installed version name. So
                        // "1.2.0" against an installed "1.1.9" prompts, but an older server
                        // version would prompt too. Exceptions from this block are only printed.
                        if (!TextUtils.isEmpty(updateAppBean.getData().getVersion())
                                && !updateAppBean.getData().getVersion().equals(VersionUtils.getVersionName(ApplicationUtil.getContext()))) {
                            RequestUtils.requestUpdateInfo(ApplicationUtil.getContext(),
                                    updateAppBean.getData().getUrl(), "有新版本更新啦！赶紧下载试试吧！", isForce);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void callPhone(final Context context, final String phone) {
        //拨打电话权限
        RxPermissions rxPermission = new RxPermissions((Activity) context);
        rxPermission.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                // When the permission is granted, the number is shown in a dialog, and confirming
                // opens the dialer with a tel: URI through ACTION_DIAL, which fills in the number
                // rather than placing the call. When it is denied, a toast asks the user to enable
                // the permission in settings.
                if (value) {
                    //拨打电话的方法
                    new AlertDialog2.Builder(context)
                            .setMessage(phone)
                            .setPositiveButton("确认拨打?", (dialog) -> {
                                dialog.dismiss();
                                Uri uri = Uri.parse("tel:" + phone);
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(uri);
                                context.startActivity(intent);
                            })
                            .show();
                } else {
                    ToastHelper.show("拨打电话权限被禁止啦，去设置权限设置那打开哟");
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }


    public void getCurrent(Context context, int type, MessageCallBack messageCallBack) {
        JSONReqParams reqParams = JSONReqParams.construct();
        // type is sent as a string, so 2 becomes "2".
        reqParams.put("type", type + "");
        RequestBody requestBody = reqParams.buildRequestBody();
        RetrofitHelper.getInstance().getOrderCount(requestBody).subscribe(new BaseObserver(context, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object data) {
                RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                // A response with a non-success code calls neither callback, so the caller hears
                // nothing. Only a transport fault reaches errorMsgCallBack.
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    BadgeMessageBean badgeMessageBean = new Gson().fromJson(data.toString(), BadgeMessageBean.class);
                    if (messageCallBack != null) {
                        messageCallBack.successCallBack(badgeMessageBean);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (messageCallBack != null) {
                    messageCallBack.errorMsgCallBack(errorMsg);
                }
            }
        }));
    }

    public interface MessageCallBack {

        void successCallBack(BadgeMessageBean bean);

        void errorMsgCallBack(String errorMsg);

    }

}
