/*
 * Signs a user in by phone number plus a requested verification code, or completes a WeChat
 * sign-in by sending the WeChat openid with the phone and code. A click on tvCaptcha requests a
 * code and starts the countdown, and layoutLogin sends the login. wx_login_ll first asks
 * LoginManager for WeChat credentials, and its success callback stores openid, nickname and avatar
 * and then calls the same userLogin. A successful login stores the token and user info through
 * LoginUtilsManager and posts LGOINSUCCESS, while status 300 opens RegisterActivity with the
 * WeChat details. Any LGOINSUCCESS or REGISTERSUCCESS event, including RegisterActivity's, closes
 * this screen.
 */
package com.yd.lawyerclient.activity.account;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.CheckCodeBean;
import com.yd.lawyerclient.bean.RegisterBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.CountdownTextView;
import com.yd.lawyerclient.widge.LoginManager;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录
 *
 * Captcha login screen; also finishes the phone-login half of a WeChat login that the server
 * reports as not yet registered.
 */
public class MobileLoginActivity extends BaseActivity  implements LoginManager.OnUmLoginCallBackListener {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.wx_login_ll)
    LinearLayout wx_login_ll;

    /**
     * Chooses the login type in userLogin: true sends type 2 with openid, false sends type 3; each
     * click branch sets it before a login can start.
     */
    private boolean isWxLogin = false;
    private String openid;
    private String nickname;
    private String avatar;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void beforeSetView() {
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so EventBus stops delivering onEvent to
        // this instance once it is destroyed.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // Makes this activity the receiver of WeChat results until onDestroy replaces it with
        // null.
        LoginManager.getInstance().setOnUmLoginCallBackListener(this);

        tvRegister.setText(Html.fromHtml("未注册账号, <font color='#18A0FF'>立即注册</font>"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig config) {
        // Both events end this screen: a login completed here, or a registration completed in a
        // RegisterActivity this screen opened.
        switch (config) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
                finish();
                break;

        }
    }

    @OnClick({R.id.tvCaptcha, R.id.layoutLogin, R.id.tvRegister, R.id.tvPasswordLogin, R.id.wx_login_ll})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCaptcha:
                getCode();
                break;
            case R.id.layoutLogin:
                // Reset so a captcha login after an earlier WeChat attempt is sent as type 3, not
                // type 2.
                isWxLogin = false;
                userLogin();

                break;
            case R.id.tvRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tvPasswordLogin:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.wx_login_ll:
                isWxLogin = true;
                // userLogin is not called here; it runs from umWxLoginSuccess once the openid is
                // known.
                LoginManager.getInstance().umLogin(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().setOnUmLoginCallBackListener(null);
    }


    private void getCode() {
        // Sends type 4 for the code request, where RegisterActivity sends type 1 for the same
        // call.
        RequestBody requestBody = JSONReqParams.construct()
                .put("phone", etPhone.getText().toString().trim())
                .put("type", 4)

                .buildRequestBody();

        RetrofitHelper.getInstance()
                .getAppCode(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String retString) {
                        RequestBean result = new Gson().fromJson(retString.toString(), RequestBean.class);
                        // The body is parsed twice: first as RequestBean to compare code with
                        // RequestUtils.reuqestStatus, then as CheckCodeBean for the data block; a
                        // rejected request shows the message and never starts the countdown.
                        if (result.getCode() != RequestUtils.reuqestStatus) {
                            toast(result.getMsg());
                            return;
                        }
                        tvCaptcha.startCountdown(60);
                        CheckCodeBean bean = new Gson().fromJson(retString.toString(), CheckCodeBean.class);
                        // Stores the session_id returned with the code through saveCookie.
                        LoginUtilsManager.getInstance().saveCookie(bean.getData().getSession_id());

                    }


                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));

    }

    // 登录

    private void userLogin() {

        // The progress shown here is closed in both onSuccess and onFault.
        showProgress();

        JSONReqParams params = JSONReqParams.construct();

        params.put("phone",etPhone.getText().toString().trim());
        params.put("user_type",1);
        if (isWxLogin) {
            params.put("type",2);
            params.put("openid",openid);

        }else {
            params.put("type",3);

        }
        params.put("code",etCaptcha.getText().toString().trim());

        RequestBody requestBody = params.buildRequestBody();

        RetrofitHelper.getInstance().appLogin(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object retObject) {
                        closeProgress();

                        RequestBean result = new Gson().fromJson(retObject.toString(), RequestBean.class);

                        // The server message is shown for every response, success or not, before
                        // the code is checked.
                        toast(result.getMsg());
                        if (result.getCode() == RequestUtils.reuqestStatus) {

                            // Parsed again as RegisterBean to read the data block; the locals
                            // nickname and avatar declared here shadow the WeChat fields only
                            // inside this branch.
                            RegisterBean  registerBean = new Gson().fromJson(retObject.toString(), RegisterBean.class);

                            String token = registerBean.getData().getToken();
                            String nickname = registerBean.getData().getNickname();
                            String avatar = registerBean.getData().getAvatar();
                            int user_type = registerBean.getData().getUser_type();
                            String uid = registerBean.getData().getUid();
                            String referral_code = registerBean.getData().getReferral_code();

                            LoginUtilsManager.getInstance().saveToken(token);
                            LoginUtilsManager.getInstance().setLogin(true);
                            LoginUtilsManager.getInstance().saveUserInfo(nickname,avatar,uid,user_type+"",referral_code);

                            // Posting LGOINSUCCESS also reaches this activity's own onEvent and
                            // any other subscribed screen, such as an open RegisterActivity.
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                            finish();


                        }else if (result.getCode() == 300){

                            Intent intent = new Intent(MobileLoginActivity.this, RegisterActivity.class);
                            intent.putExtra("wx","1");
                            intent.putExtra("openid",openid);
                            intent.putExtra("nickname",nickname);
                            intent.putExtra("avatar",avatar);
                            startActivity(intent);

                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        closeProgress();
                    }

                }));






    }



    //微信登录回调


    @Override
    public void umWxLoginSuccess(String openId, String name, String headImgUrl) {

        // Stores the WeChat identity before calling userLogin, so both the type 2 request and a
        // possible 300 redirect carry it.
        openid = openId;
        nickname = name;
        avatar = headImgUrl;
        userLogin();
    }

    @Override
    public void umWxLoginError() {

    }

    @Override
    public void umWxLoginCancel() {

    }

}
