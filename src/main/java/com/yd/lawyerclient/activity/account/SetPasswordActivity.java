/*
 * Sets a new password after a forgotten-password check and logs the user in. phone and code come
 * from the launching Intent. A tap on layoutLogin posts them with the two trimmed password fields
 * to the forget-password endpoint. On a success code the response's token, login flag and user
 * details go to LoginUtilsManager, REGISTERSUCCESS is posted on EventBus and the page closes.
 */
package com.yd.lawyerclient.activity.account;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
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

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity {
    /**
     * Filled in by SetPasswordActivity_ViewBinding.
     */
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etSurePassword)
    EditText etSurePassword;
    //数据
    private String phone = "";
    /**
     * The "" defaults can be replaced by null in initView, because getStringExtra returns null
     * when the extra is missing.
     */
    private String code = "";

    @Override
    protected void beforeSetView() {
        //透明状态栏
        ImmersionBar.with(this).
                statusBarDarkFont(true, 0.2f).
                init();
        // Must run before resetPassword(), which reads phone and code.
        initView();
    }

    private void initView() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    /**
     * 忘记密码：为手机号设置新密码，成功后直接登录
     */
    private void resetPassword() {
        // Both passwords are trimmed before sending, so leading or trailing spaces never become
        // part of the password. "type" and "user_type" are sent as fixed values of 1.
        RequestBody body = JSONReqParams.construct()
                .put("phone", phone)
                .put("type", 1)
                .put("password", etPassword.getText().toString().trim())
                .put("code", code)
                .put("user_type", 1)
                .put("confirm_password", etSurePassword.getText().toString().trim())
                .buildRequestBody();
        RetrofitHelper.getInstance().appForgetPassword(body)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The body is parsed twice: first as RequestBean to read the status code
                        // and message, then, only on success, as RegisterBean for the login data.
                        RequestBean bean = new Gson().fromJson(data, RequestBean.class);
                        // Any code other than RequestUtils.reuqestStatus shows the server message
                        // and leaves the page open so the user can retry.
                        if (bean.getCode() != RequestUtils.reuqestStatus) {
                            toast(bean.getMsg());
                        } else {
                            RegisterBean registerBean = new Gson().fromJson(data, RegisterBean.class);
                            // getData() is used without a null check, so a success response must
                            // carry a data object.
                            String token = registerBean.getData().getToken();
                            String nickname = registerBean.getData().getNickname();
                            String avatar = registerBean.getData().getAvatar();
                            int user_type = registerBean.getData().getUser_type();
                            String uid = registerBean.getData().getUid();
                            String referralCode = registerBean.getData().getReferral_code();//邀请码
                            //存储token//状态
                            LoginUtilsManager.getInstance().saveToken(token);
                            LoginUtilsManager.getInstance().setLogin(true);
                            //用户信息
                            LoginUtilsManager.getInstance().saveUserInfo(nickname, avatar, uid, user_type + "", referralCode);
                            //注册成功，关闭页面
                            EventBus.getDefault().post(EventConfig.REGISTERSUCCESS);
                            finish();
                        }
                    }

                    // Nothing is done here on failure.
                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    @OnClick(R.id.layoutLogin)
    public void OnClick() {
        resetPassword();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_password;
    }
}
