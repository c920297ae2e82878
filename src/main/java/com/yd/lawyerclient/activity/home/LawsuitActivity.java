/*
 * Collects a name, phone number and description for a lawsuit request and submits them with the
 * subject type taken from the intent's "name" extra. The type sets the title and the name field's
 * hint, and it is sent as the request's type field. The fields are checked in order, and the first
 * empty one stops the submit with a toast. A successful reply posts an event and closes the
 * screen.
 */
package com.yd.lawyerclient.activity.home;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.TextHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 打官司：填写诉讼请求（name为诉讼主体：企业或个人，由LawsuitDialog传入），
 * 提交到UserLawsuit/setFightLawsuit；律师报价后在订单详情里选择并支付
 */
public class LawsuitActivity extends BaseActivity {
    private String type;
    private EditText name_et;
    private EditText phone_et;
    private EditText etContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lawsuit;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        type = getIntent().getStringExtra("name");
        TextView title = findViewById(R.id.title_tv);
        title.setText(type + "诉讼");
        name_et = findViewById(R.id.name_et);
        phone_et = findViewById(R.id.phone_et);
        etContent = findViewById(R.id.etContent);
        // Only the exact value "企业" gets the company hint; any other value, including a missing
        // extra, gets the personal-name hint.
        name_et.setHint("企业".equals(type) ? "请输入企业名称" : "请输入您的姓名");
        findViewById(R.id.back_ll).setOnClickListener(v -> finish());
        findViewById(R.id.commit_tv).setOnClickListener(v -> commit());
    }

    private void commit() {
        String name = name_et.getText().toString().trim();
        String phone = phone_et.getText().toString().trim();
        String problem = etContent.getText().toString().trim();
        if (TextHelper.isEmptyAfterTrim(name)) {
            // The hint also serves as the error text, so the message follows the subject type.
            toast(name_et.getHint().toString());
            return;
        }
        if (TextHelper.isEmptyAfterTrim(phone)) {
            toast("请输入联系电话");
            return;
        }
        if (TextHelper.isEmptyAfterTrim(problem)) {
            toast("请描述您的诉求");
            return;
        }
        // Shown here and closed in both callbacks, whether the request succeeds or fails.
        showProgress();
        RetrofitHelper.getInstance().appAddLawsuit(JSONReqParams.construct()
                .put("type", type)
                .put("name", name)
                .put("phone", phone)
                .put("problem", problem)
                .buildRequestBody()).subscribe(new BaseObserver(this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                closeProgress();
                RequestBean requestBean = new Gson().fromJson(obj.toString(), RequestBean.class);
                toast(requestBean.getMsg());
                // The message is toasted for any status. Only success posts the event and closes,
                // so after a failed submit the typed text stays for another try.
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    // 诉讼订单列表刷新
                    EventBus.getDefault().post(EventConfig.ENGAGE_LAWSUIT);
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                closeProgress();
            }
        }));
    }
}
