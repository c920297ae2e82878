/*
 * Lets a user change the login password. The confirm button sends the old password, the new one
 * and its repeat as a JSON body. On the success code the server's message is shown and the page
 * closes; any other code shows the message and keeps the form open, and a failure only hides the
 * progress indicator.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import okhttp3.RequestBody;

public class ModifyPassWordActivity extends BaseActivity {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @Override
    protected void beforeSetView() {
        //沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
    }

    private void initView() {
        //标题
        TextView tv_title = findViewById(R.id.title_tv);
        tv_title.setText("修改密码");




    }

    @OnClick({R.id.back_ll, R.id.confirm_modify_tv})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.back_ll:
                finish();
                break;
            case R.id.confirm_modify_tv://确认修改
                modifyLoginPassword();
                break;
        }
    }


    /**
     * The three fields are trimmed and sent as typed. No local check compares the new password
     * with its confirmation or rejects empty input.
     */
    private void modifyLoginPassword() {
        showProgress();
        RequestBody requestBody = JSONReqParams.construct()
                .put("old_password", etOldPassword.getText().toString().trim())
                .put("password", etNewPassword.getText().toString().trim())
                .put("confirm_password", etConfirmPassword.getText().toString().trim())
                .buildRequestBody();
        // Both callbacks close the progress shown above, so a reply and a failure each end the
        // indicator.
        RetrofitHelper.getInstance().modifyLoginPassword(requestBody).subscribe(new BaseObserver(this, false, new ResponseCallBack() {

            @Override
            public void onSuccess(Object data) {
                closeProgress();
                RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                // The success code is read from RequestUtils.reuqestStatus rather than written as
                // a literal.
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    finish();
                } else {
                    toast(requestBean.getMsg());
                }

            }

            @Override
            public void onFault(String message) {
                closeProgress();
            }
        }));
    }
    
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_pass_word;
    }

}
