/*
 * Builds a bottom sheet on the first show() for entering a phone number and an SMS code. The code
 * button checks the number's length, requests a code, starts a 60-second countdown and saves the
 * returned session id as a cookie. Confirm checks that both fields are filled and hands the
 * number, the code and the dialog to PhoneCallBack. Views and listeners are created once per
 * instance and reused, so text typed earlier is still there when the same instance is shown again.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.CheckCodeBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.widge.CountdownTextView;

/**
 * 底部弹窗：输入手机号并获取短信验证码，确认后把手机号和验证码交给PhoneCallBack
 */
public class ModifyPhoneDialog {
    private Context mContext;
    /**
     * mDialog and mView stay null until init runs; init rebuilds both if either one is null.
     */
    private Dialog mDialog;
    private View mView;

    private EditText phone_et;
    private EditText code_et;
    private CountdownTextView code_tv;

    private PhoneCallBack phoneCallBack;

    /**
     * The constructor only stores the context; nothing is built until show().
     */
    public ModifyPhoneDialog(Context context) {
        this.mContext = context;
    }

    public void setPhoneCallBack(PhoneCallBack phoneCallBack) {
        this.phoneCallBack = phoneCallBack;
    }

    private void init() {
        // This guard means repeated show() calls keep the same dialog, views and listeners instead
        // of stacking new ones.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.modify_phone_dialog_layout, null);
            phone_et = mView.findViewById(R.id.phone_et);
            code_et = mView.findViewById(R.id.code_et);
            code_tv = mView.findViewById(R.id.code_tv);
            mDialog.setContentView(mView);
            code_tv.setOnClickListener(view -> {
                // Only the length is checked before a code is requested: the trimmed text needs at
                // least 11 characters, so a 10-character entry is rejected and an 11-character one
                // passes.
                if (phone().length() < 11) {
                    ToastHelper.show("请输入完整的手机号");
                    return;
                }
                getCode();
            });
            mView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
                // Confirm checks only that each trimmed field is non-empty.
                if (TextUtils.isEmpty(phone())) {
                    ToastHelper.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code_et.getText().toString().trim())) {
                    ToastHelper.show("请输入验证码");
                    return;
                }
                if (phoneCallBack != null) {
                    // The dialog stays open; the callback receives it and decides when to dismiss
                    // it.
                    phoneCallBack.getPhone(phone(), code_et.getText().toString().trim(), mDialog);
                }
            });
            mView.findViewById(R.id.cance_rela).setOnClickListener(view -> mDialog.dismiss());
        }
    }

    /**
     * The trimmed phone text is read fresh on every call, so both buttons see the current input.
     */
    private String phone() {
        return phone_et.getText().toString().trim();
    }

    // 获取验证码，session_id存为Cookie，之后的请求据此核对验证码
    private void getCode() {
        // Sends the current phone with type 3 as a JSON body built by JSONReqParams.
        RetrofitHelper.getInstance()
                .getAppCode(JSONReqParams.construct().put("phone", phone()).put("type", 3).buildRequestBody())
                .subscribe(new BaseObserver(mContext, true, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String retString) {
                        RequestBean result = new Gson().fromJson(retString, RequestBean.class);
                        // A response whose code differs from RequestUtils.reuqestStatus shows the
                        // server message and neither starts the countdown nor saves the cookie.
                        if (result.getCode() != RequestUtils.reuqestStatus) {
                            ToastHelper.show(result.getMsg());
                            return;
                        }
                        code_tv.startCountdown(60);
                        // The same JSON is parsed a second time, as CheckCodeBean, to reach the
                        // session id; getData() is used directly, so a success response must
                        // include data.
                        CheckCodeBean bean = new Gson().fromJson(retString, CheckCodeBean.class);
                        LoginUtilsManager.getInstance().saveCookie(bean.getData().getSession_id());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    /**
     * init runs first so mDialog exists; the window is adjusted after show(), with a width of 90%
     * of the screen (972 pixels on a 1080-pixel-wide display) and a height that wraps the content.
     */
    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public interface PhoneCallBack {
        /**
         * Receives the trimmed phone, the trimmed code and the dialog, so the receiver can dismiss
         * the dialog when done.
         */
        void getPhone(String phone, String code, Dialog dialog);
    }
}
