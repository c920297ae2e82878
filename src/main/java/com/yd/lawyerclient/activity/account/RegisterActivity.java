/*
 * Creates an account from phone, verification code, password and its confirmation, plus an
 * optional referral code. When started with a "wx" extra, it registers a WeChat user instead,
 * sending the openid, nickname and avatar taken from the intent. tvCaptcha checks the phone and
 * requests a code, and layoutRegister checks agreement and password lengths before calling
 * register. A successful registration stores the token and user info through LoginUtilsManager,
 * posts REGISTERSUCCESS and finishes. The same event, or LGOINSUCCESS, also closes this screen
 * when posted elsewhere.
 */
package com.yd.lawyerclient.activity.account;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.person.AboutActivity;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.CheckCodeBean;
import com.yd.lawyerclient.bean.RegisterBean;
import com.yd.lawyerclient.request.ConfigConstant;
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
import com.yd.lawyerclient.widge.CountdownTextView;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.etCaptcha)
  EditText etCaptcha;
  @BindView(R.id.etPassword)
  EditText etPassword;
  @BindView(R.id.etSurePassword)
  EditText etSurePassword;
  @BindView(R.id.etRecommendCode)
  EditText etRecommendCode;
  @BindView(R.id.tvCaptcha)
  CountdownTextView tvCaptcha;
  @BindView(R.id.tvRegister)
  TextView tvRegister;
  @BindView(R.id.radio_btn)
  RadioButton radio_btn;
  @BindView(R.id.user_agree_tv)
  TextView user_agree_tv;

  /**
   * Set only when the intent carries "wx"; otherwise these stay null and are not sent.
   */
  private String openid;
  private String nickname;
  private String avatar;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_register;
  }

  @Override
  protected void beforeSetView() {
    EventBus.getDefault().register(this);
    ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .init();

    initView();

    // Only the presence of "wx" is tested, not its value; register tests it again the same way to
    // choose type 2.
    if (getIntent().getStringExtra("wx")!= null){

      openid = getIntent().getStringExtra("openid");
      nickname = getIntent().getStringExtra("nickname");
      avatar = getIntent().getStringExtra("avatar");
    }
  }

  private void initView() {


    tvRegister.setText(Html.fromHtml("已有账号, <font color='#18A0FF'>立即登录</font>"));
    user_agree_tv.setText(Html.fromHtml("注册即视为同意签署 <font color='#18A0FF'>《用户协议》</font>"));

  }

  @OnClick({R.id.tvCaptcha, R.id.layoutRegister, R.id.tvRegister, R.id.no_register_tv,R.id.user_agree_tv})
  public void OnViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvCaptcha:

        // Example: empty input shows the first toast, "1380013" (7 characters) shows the second,
        // and any 11 or more characters pass on to getCode; digits are not checked.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          ToastHelper.show("请输入手机号");
          return;
        }
        if (phone.length() < 11) {
          ToastHelper.show("请输入完整的手机号");
          return;
        }

        getCode();
        break;
      case R.id.layoutRegister:

        // Checks run in this order and stop at the first failure: agreement, password present,
        // password length, confirmation present, confirmation length.
        if (!radio_btn.isChecked()){
          ToastHelper.show("请同意用户协议");
          return;
        }

        if (etPassword.getText().toString().isEmpty()) {
          ToastHelper.show("请设置密码");
          return;
        }
        // Length is counted after trim, as register sends the trimmed value.
        if (etPassword.getText().toString().trim().length() < 6) {
          ToastHelper.show("密码长度不少于6个字符");
          return;
        }
        if (etSurePassword.getText().toString().isEmpty()) {
          ToastHelper.show("请再次输入密码");
          return;
        }
        // Example: "   abc12  " is not empty but trims to "abc12", 5 characters, so it is
        // rejected; the two entries are sent as password and confirm_password without a local
        // comparison.
        if (etSurePassword.getText().toString().trim().length() < 6) {
          ToastHelper.show("再次输入密码长度不少于6个字符");
          return;
        }


        register();

        break;
      case R.id.tvRegister:

        // Opens LoginActivity without finishing this screen.
        startActivity(new Intent(this, LoginActivity.class));
        break;
      case R.id.no_register_tv:
        finish();
        break;

      case R.id.user_agree_tv:
        // Opens AboutActivity with the agreement address under the "url" extra.
        startActivity(new Intent(this, AboutActivity.class)
                .putExtra("url", ConfigConstant.Url.SITEAGREEMENT));
        break;

      default:
        break;
    }
  }


  // 获取验证码


  private void getCode() {
    // Sends type 1 for the code request, where MobileLoginActivity sends type 4.
    RequestBody requestBody = JSONReqParams.construct()
            .put("phone", etPhone.getText().toString().trim())
            .put("type", 1)

            .buildRequestBody();

    RetrofitHelper.getInstance()
            .getAppCode(requestBody)
            .subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
      @Override
      public void onSuccess(String retString) {
        RequestBean result = new Gson().fromJson(retString, RequestBean.class);
        if (result.getCode() != RequestUtils.reuqestStatus) {
          toast(result.getMsg());
          return;
        }
        // As in MobileLoginActivity, the countdown starts and the session_id is saved only when
        // code equals RequestUtils.reuqestStatus; other codes just show the server message.
        tvCaptcha.startCountdown(60);
        CheckCodeBean bean = new Gson().fromJson(retString, CheckCodeBean.class);
        LoginUtilsManager.getInstance().saveCookie(bean.getData().getSession_id());

      }


      @Override
      public void onFault(String errorMsg) {

      }
    }));

  }

  // 注册

  private void register() {

    JSONReqParams params = JSONReqParams.construct();

    params.put("phone",etPhone.getText().toString().trim());
    // With the "wx" extra the request carries type 2 plus the WeChat fields; without it, type 1
    // and none of them.
    if (getIntent().getStringExtra("wx") != null){
      params.put("type",2);
      params.put("openid",openid);
      params.put("nickname",nickname);
      params.put("avatar",avatar);
    }else {
      params.put("type",1);
    }
    // All text fields are trimmed before sending, and referral_code is sent even when empty.
    params.put("password",etPassword.getText().toString().trim());
    params.put("user_type",1);
    params.put("code",etCaptcha.getText().toString().trim());
    params.put("confirm_password",etSurePassword.getText().toString().trim());
    params.put("referral_code",etRecommendCode.getText().toString().trim());

    RequestBody requestBody = params.buildRequestBody();

    RetrofitHelper.getInstance().appRegister(requestBody)
            .subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
      @Override
      public void onSuccess(String retString) {
        RequestBean result = new Gson().fromJson(retString, RequestBean.class);
        if (result.getCode() != RequestUtils.reuqestStatus) {
          toast(result.getMsg());
          return;
        }

        // Parsed a second time as RegisterBean only after the status check, so data is read only
        // from successful responses.
        RegisterBean  bean = new Gson().fromJson(retString, RegisterBean.class);

        String token = bean.getData().getToken();
        String nickname = bean.getData().getNickname();
        String avatar = bean.getData().getAvatar();
        int user_type = bean.getData().getUser_type();
        String uid = bean.getData().getUid();
        String referral_code = bean.getData().getReferral_code();

        LoginUtilsManager.getInstance().saveToken(token);
        LoginUtilsManager.getInstance().setLogin(true);
        LoginUtilsManager.getInstance().saveUserInfo(nickname,avatar,uid,user_type+"",referral_code);

        // REGISTERSUCCESS also reaches MobileLoginActivity's onEvent, which finishes it, closing
        // the login screen that opened this one as well.
        EventBus.getDefault().post(EventConfig.REGISTERSUCCESS);

        finish();

      }


      @Override
      public void onFault(String errorMsg) {

      }
    }));

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in beforeSetView.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventConfig config) {
    // Finishes on either event, so a login completed elsewhere, such as MobileLoginActivity's
    // LGOINSUCCESS, closes this screen too.
    switch (config) {
      case LGOINSUCCESS:
      case REGISTERSUCCESS:
        finish();
        break;

    }
  }

}
