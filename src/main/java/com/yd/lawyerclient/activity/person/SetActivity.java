/*
 * Settings screen that links a umWx login to the account, opens password change, logs out, cancels
 * the account and links an alipay account. beforeSetView registers the activity as the
 * LoginManager callback, and umWxLoginSuccess passes the returned openId to bindWx. Logout and
 * cancellation first call GlobalManagerHelper.bindJg(2, ...) and go on only from its success
 * callback. Account changes are broadcast on the EventBus as LGOINSUCCESS or LOGINOUTSUCCESS.
 */
package com.yd.lawyerclient.activity.person;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.UserInfoBean;
import com.yd.lawyerclient.dialog.AlipayAuthDialog;
import com.yd.lawyerclient.dialog.CancelLoginOutView;
import com.yd.lawyerclient.dialog.LoginOutView;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.GlobalManagerHelper;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.LoginManager;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity implements LoginManager.OnUmLoginCallBackListener{

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        TextView textView = findViewById(R.id.title_tv);
        textView.setText("设置");

        // Registers this activity with the LoginManager singleton; the umWx callbacks below depend
        // on it. onDestroy takes it back.
        LoginManager.getInstance().setOnUmLoginCallBackListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps the LoginManager singleton from holding on to this destroyed
        // activity.
        LoginManager.getInstance().setOnUmLoginCallBackListener(null);
    }

    @OnClick({R.id.wx_rela, R.id.modify_password_rela, R.id.back_ll, R.id.out_login_rela,R.id.cancel_login_rela,R.id.alipay_rela})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.wx_rela:
                // umLogin returns nothing here; its result comes back later through
                // umWxLoginSuccess, umWxLoginCancel or umWxLoginError.
                LoginManager.getInstance().umLogin(this);
                break;
            case R.id.modify_password_rela:
                Intent modifyIntent = new Intent(this, ModifyPassWordActivity.class);
                startActivity(modifyIntent);
                break;
            case R.id.out_login_rela:
                showLoginOutView();
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.cancel_login_rela:
                showCancelOutView();
                break;
            case R.id.alipay_rela:{
                // The stored value is read as a string and parsed as an int. Anything above 0 is
                // treated as already linked, so only a toast shows and the dialog isn't opened.
                if(Integer.parseInt(LoginUtilsManager.getInstance().getUserzFB())>0){
                     ToastHelper.show("已绑定支付宝账户");
                     return;
                }
                bindAipay();
            }
                break;
        }
    }

    /**
     * Local logout waits for bindJg(2, ...) to report success. On error the dialog stays open and
     * the user stays logged in.
     */
    private void showLoginOutView(){
        LoginOutView loginOutView = new LoginOutView(this);
        loginOutView.setOnButtonClickListener(dialog -> {

            GlobalManagerHelper.getInstance().bindJg(2, new GlobalManagerHelper.CallBack() {
                @Override
                public void success() {
                    dialog.dismiss();
                    // Local login state is cleared before LOGINOUTSUCCESS is posted, and the
                    // screen closes last.
                    LoginUtilsManager.getInstance().loginOut();
                    EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);
                    finish();
                }

                @Override
                public void error() {

                }
            });
        });

        loginOutView.show();
    }

    /**
     * Unlike logout, a successful bindJg only dismisses the dialog. Local login state is cleared
     * later, in CancelUser, and only if the server accepts the cancellation.
     */
    private void showCancelOutView(){
        CancelLoginOutView cancelLoginOutView = new CancelLoginOutView(this);
        cancelLoginOutView.setOnButtonClickListener(dialog -> {

            GlobalManagerHelper.getInstance().bindJg(2, new GlobalManagerHelper.CallBack() {
                @Override
                public void success() {
                    dialog.dismiss();
                    CancelUser();
                }

                @Override
                public void error() {

                }
            });

        });
        cancelLoginOutView.show();
    }

    /**
     * Sends the openId as "openid". The server's message is shown as a toast, then LGOINSUCCESS is
     * posted; the response code isn't checked.
     */
    private void bindWx(String openId) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("openid", openId)
                .buildRequestBody();
        RetrofitHelper.getInstance().appUserToWxBind(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        toast(requestBean.getMsg());

                        EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    @Override
    public void umWxLoginSuccess(String openId, String name, String headImgUrl) {
        // Only the openId goes to the server.
        bindWx(openId);
    }

    @Override
    public void umWxLoginCancel() {

    }

    @Override
    public void umWxLoginError() {

    }


    //注销用户
    final void CancelUser() {
        // The server message is shown whether or not the call succeeded. Login state is cleared
        // and the screen closed only on the success code.
        RetrofitHelper.getInstance().appCancelUser().subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                toast(requestBean.getMsg());
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    return;
                }
                LoginUtilsManager.getInstance().loginOut();
                EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }


    private void bindAipay(){
        // Type 0 here, where PersonInfoActivity passes 1 or 2. The dialog is handed to
        // modifyUserInfo, so it stays open until the server accepts the values.
        AlipayAuthDialog alipayAuthDialog = new AlipayAuthDialog(this, 0);
        alipayAuthDialog.setCallBack((dialog, alipay, name) -> {
            modifyUserInfo(alipay,name,dialog);
        });

        alipayAuthDialog.show();
    }


    /**
     * Sends only the two alipay fields. The dialog is dismissed only on the success code, and a
     * null dialog is allowed. The server message is shown in every case.
     */
    private void modifyUserInfo(String alipay_account,String alipay_name,Dialog dialog) {
        showProgress();
        RequestBody requestBody = JSONReqParams.construct()
                .put("alipay_account", alipay_account)
                .put("alipay_name", alipay_name)
                .buildRequestBody();

        RetrofitHelper.getInstance().appModifyUserInfo(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        toast(requestBean.getMsg());
                        if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                            if(dialog!=null) dialog.dismiss();
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        closeProgress();
                    }
                }));
    }
    
    
    

    private void getUserInfo() {
        RetrofitHelper.getInstance().getUserInfo().subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                RequestBean resultBean = new Gson().fromJson(o.toString(), RequestBean.class);
                if (resultBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(resultBean.getMsg());
                    return;
                } else {
                    UserInfoBean userInfoBean = new Gson().fromJson(o.toString(), UserInfoBean.class);

                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }
}
