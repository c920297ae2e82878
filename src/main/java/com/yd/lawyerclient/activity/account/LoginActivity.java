/*
 * Signs the user in with phone and password, or through WeChat via LoginManager; both paths send
 * the same login request with a different type value. On success the token and profile are saved,
 * a login event goes out on EventBus and the screen closes. A reply with code 300 to a WeChat
 * login opens registration with the WeChat details. The screen also closes when a login or
 * registration event arrives from elsewhere.
 */
package com.yd.lawyerclient.activity.account;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.RegisterBean;
import com.yd.lawyerclient.dialog.ModifyPhoneDialog;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity implements LoginManager.OnUmLoginCallBackListener {

    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.wx_login_ll)
    LinearLayout wx_login_ll;

    /**
     * Filled by umWxLoginSuccess before the WeChat request, and reused to pre-fill registration
     * when the reply is 300.
     */
    private String openid;
    private String nickname;
    private String avatar;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void beforeSetView() {
        // Paired with the unregister in onDestroy; otherwise the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // This screen receives LoginManager's WeChat results until onDestroy sets the listener
        // back to null.
        LoginManager.getInstance().setOnUmLoginCallBackListener(this);
        tvRegister.setText(Html.fromHtml("未注册账号, <font color='#18A0FF'>立即注册</font>"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig config) {
        switch (config) {
            // This also fires for this screen's own success, because userLogin posts LGOINSUCCESS
            // while the screen is still registered.
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
                finish();
                break;
        }
    }

    @OnClick({R.id.tvRegister, R.id.wx_login_ll, R.id.tvFastLogin, R.id.tvForgetPassword, R.id.layoutLogin})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.wx_login_ll:
                LoginManager.getInstance().umLogin(this);
                break;
            case R.id.tvFastLogin:
                startActivity(new Intent(this, MobileLoginActivity.class));
                break;
            case R.id.tvForgetPassword:
                // 先验证手机号，再去设置新密码
                ModifyPhoneDialog dialog = new ModifyPhoneDialog(this);
                // The dialog hands back the phone and code, which travel to SetPasswordActivity as
                // extras.
                dialog.setPhoneCallBack((phone, code, phoneDialog) -> {
                    phoneDialog.dismiss();
                    startActivity(new Intent(this, SetPasswordActivity.class)
                            .putExtra("phone", phone)
                            .putExtra("code", code));
                });
                dialog.show();
                break;
            case R.id.layoutLogin:
                // Both fields are checked after trimming, so input of only spaces counts as empty;
                // the phone is checked first and only one toast shows.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastHelper.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastHelper.show("请输入密码");
                    return;
                }
                // false selects the phone-and-password branch of userLogin.
                userLogin(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the listener stops later WeChat results from reaching this destroyed screen.
        LoginManager.getInstance().setOnUmLoginCallBackListener(null);
    }

    /**
     * 登录：type 1 手机号+密码，type 2 微信openid
     */
    private void userLogin(boolean isWxLogin) {
        JSONReqParams params = JSONReqParams.construct();
        // user_type 1 is sent for both kinds of login.
        params.put("user_type", 1);
        if (isWxLogin) {
            params.put("type", 2);
            params.put("openid", openid);
        } else {
            params.put("type", 1);
            params.put("phone", etPhone.getText().toString().trim());
            params.put("password", etPassword.getText().toString().trim());
        }

        RetrofitHelper.getInstance().appLogin(params.buildRequestBody())
                .subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String retString) {
                        RequestBean result = new Gson().fromJson(retString, RequestBean.class);
                        // The server's message is toasted for every reply, whether it succeeded or
                        // not.
                        toast(result.getMsg());
                        // Codes other than success and 300 end after the toast.
                        if (result.getCode() == RequestUtils.reuqestStatus) {
                            // Parsed a second time as RegisterBean to reach the data fields of a
                            // successful reply.
                            RegisterBean.DataBean data = new Gson().fromJson(retString, RegisterBean.class).getData();
                            LoginUtilsManager.getInstance().saveToken(data.getToken());
                            // The token, login flag and profile are stored before the event is
                            // posted, so subscribers that read LoginUtilsManager see the new user.
                            LoginUtilsManager.getInstance().setLogin(true);
                            // The user type is stored as a string; for example, 1 becomes "1".
                            LoginUtilsManager.getInstance().saveUserInfo(data.getNickname(), data.getAvatar(), data.getUid(), data.getUser_type() + "", data.getReferral_code());
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                            finish();
                        } else if (result.getCode() == 300) {
                            // 微信未绑定账号，去注册并绑定
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("wx", "1");
                            intent.putExtra("openid", openid);
                            intent.putExtra("nickname", nickname);
                            intent.putExtra("avatar", avatar);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    @Override
    public void umWxLoginSuccess(String openId, String name, String headImgUrl) {
        openid = openId;
        nickname = name;
        avatar = headImgUrl;
        // The stored values feed the type 2 request and any redirect to registration after a 300
        // reply.
        userLogin(true);
    }

    @Override
    public void umWxLoginError() {
    }

    @Override
    public void umWxLoginCancel() {
    }
}
