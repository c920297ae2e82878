/*
 * Fetches the app's share configuration through RetrofitHelper and reports it to a caller-supplied
 * ShareCallBack from one lazily created instance. The response JSON is parsed first as RequestBean
 * to check its status code, and only on success again as ShareBean. Its data goes to success,
 * while any other code or a transport fault goes to error.
 */
package com.yd.lawyerclient.utils;

import com.google.gson.Gson;
import com.yd.lawyerclient.bean.ShareBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;


public class ShareRequestUtils {

    private static ShareRequestUtils shareRequestUtils;

    public static ShareRequestUtils getInstance() {
        if (shareRequestUtils == null) {
            shareRequestUtils = new ShareRequestUtils();
        }
        return shareRequestUtils;
    }

    public void requestShare(ShareCallBack shareCallBack) {
        RetrofitHelper.getInstance().getAppShareConfig().subscribe(new BaseObserver(ApplicationUtil.getContext(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Reading the code from the generic RequestBean first means the full ShareBean is
                // parsed only for a successful response. A null callback is allowed and simply
                // receives nothing.
                RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    ShareBean shareBean = new Gson().fromJson(data.toString(), ShareBean.class);
                    if (shareCallBack!=null) shareCallBack.success(shareBean.getData());
                } else {
                    if (shareCallBack!=null) shareCallBack.error(requestBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (shareCallBack!=null) shareCallBack.error(errorMsg);
            }
        }));
    }

    public interface ShareCallBack {
        void success(ShareBean.DataBean dataBean);

        void error(String errorMsg);
    }

}
