/*
 * Withdrawal screen that shows the withdrawable balance passed in the intent, lets the user pick
 * Alipay or WeChat from a two-row list, and submits the typed amount. beforeSetView reads the
 * balance into money, builds the list and attaches amountWatcher. The watcher enables the submit
 * button only for a non-empty amount that is not above money. On submit, the stored binding value
 * for the chosen channel decides between sending the request in goCommit and opening BindPayView.
 * A successful response posts TXSUCCESS on the default EventBus and closes the screen.
 */
package com.yd.lawyerclient.activity.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.adepter.AppPayAdepter;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.AppPayBean;
import com.yd.lawyerclient.dialog.BindPayView;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.Arrays;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 提现
 */

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.wishdraw_tv)
    TextView wishdraw_tv;
    @BindView(R.id.promobt_tv)
    TextView promobt_tv;
    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.rv_pay_list)
    RecyclerView rv_pay_list;
    /**
     * Balance from the "money" extra, kept as the string it arrived as; it feeds the hint text,
     * the fill-all button and every comparison in the watcher.
     */
    private String money;
    /**
     * Starts at 1 to match the Alipay row that initRv marks as selected.
     */
    private int payType = 1;//1:支付宝  2:微信

    private AppPayAdepter appPayAdepter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void beforeSetView() {
        money = getIntent().getStringExtra("money");
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("提现");
        initView();
        // Starts disabled because the field is empty; only amountWatcher enables it.
        wishdraw_tv.setEnabled(false);
        money_et.addTextChangedListener(amountWatcher);
        promobt_tv.setText("可提现金额" + money + "元");

    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        appPayAdepter = new AppPayAdepter();
        rv_pay_list.setAdapter(appPayAdepter);
        rv_pay_list.setLayoutManager(new LinearLayoutManager(this));
        appPayAdepter.bindToRecyclerView(rv_pay_list);
        // Two fixed rows. The boolean marks the selected row and the last argument is the type
        // copied into payType on tap.
        appPayAdepter.setNewData(Arrays.asList(new AppPayBean[]{
                new AppPayBean("支付宝", R.drawable.paywithalipay, true, 1),
                new AppPayBean("微信", R.drawable.wechatpay, false, 2)
        }));
        // Keeps a single selection: it clears every row's flag, sets the tapped row, then redraws
        // all rows because more than one row changed.
        appPayAdepter.setOnItemClickListener((adapter, view, position) -> {
            AppPayBean tapped = appPayAdepter.getData().get(position);
            payType = tapped.getType();
            for (AppPayBean appPayBean : appPayAdepter.getData()) {
                appPayBean.setPay(false);
            }
            tapped.setPay(true);
            appPayAdepter.notifyDataSetChanged();
        });

    }

    @OnClick({R.id.back_ll, R.id.all_wishdraw, R.id.wishdraw_tv})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.all_wishdraw:
                // When money parses, the watcher then finds the input equal to the balance (result
                // 0) and enables submit.
                money_et.setText(money);
                break;
            case R.id.wishdraw_tv:
                //是否绑定过 >0->绑定过 否则->未绑定
                if (payType == 2) {
                    if (Integer.parseInt(LoginUtilsManager.getInstance().getUserwX()) > 0) {
                        goCommit();
                    } else {
                        // When the account is unbound, the binding dialog opens for the same
                        // payType instead of submitting.
                        showView();
                    }
                } else {
                    if (Integer.parseInt(LoginUtilsManager.getInstance().getUserzFB()) > 0) {
                        goCommit();
                    } else {
                        //没有绑定过弹出绑定dialog
                        showView();
                    }
                }


                break;
        }
    }

    private void showView() {
        BindPayView bindPayView = new BindPayView(this,payType);
        bindPayView.show();
    }

    /**
     * Re-evaluates the submit button after every edit; only afterTextChanged does any work.
     */
    TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes whitespace-only input count as empty.
            String trimmed = s.toString().trim();
            if (trimmed.length() > 0) {
                // Any result above 0 disables submit. With money "100": "150" gives 1 and is
                // disabled, "100" gives 0 and is enabled, and "abc" gives 2 from the catch and is
                // disabled like an over-balance amount.
                if (compareTo(trimmed, money) > 0) {//超过可提现金额
                    wishdraw_tv.setBackgroundResource(R.drawable.bg_hui_22);
                    wishdraw_tv.setEnabled(false);
                } else {
                    //能点击
                    wishdraw_tv.setEnabled(true);
                    wishdraw_tv.setBackgroundResource(R.drawable.bg_blue_22);
                }
            } else {
                wishdraw_tv.setBackgroundResource(R.drawable.bg_hui_22);
                wishdraw_tv.setEnabled(false);

            }

        }
    };

    /**
     * 下面是比较结果
     */
    private int compareTo(String a, String b) {
        // Compares a and b by numeric value, so "1.0" and "1" compare equal, because
        // BigDecimal.compareTo ignores scale.
        BigDecimal bigDecimalA;
        BigDecimal bigDecimalB;
        try {
            bigDecimalA = new BigDecimal(a);//构建BigDecimal对象

            bigDecimalB = new BigDecimal(b);
        } catch (NumberFormatException e) {
            // 不是合法金额时按不可提现处理
            return 2;
        }

        // BigDecimal.compareTo returns -1, 0 or 1, and the chain below returns that same value.
        int flag = bigDecimalA.compareTo(bigDecimalB);
        if (1 == flag) {
            return 1;
        } else if (flag == 0) {
            return 0;
        } else if (-1 == flag) {
            return -1;
        }
        return 2;
    }

    private void goCommit() {
        // The progress indicator opened here is closed in both callbacks.
        showProgress();
        JSONReqParams jsonReqParams = JSONReqParams.construct();
        jsonReqParams.put("pay_type", payType);
        // Sends the trimmed text, which is the same string the watcher checked.
        jsonReqParams.put("money", money_et.getText().toString().trim());
        RequestBody requestBody = jsonReqParams.buildRequestBody();
        RetrofitHelper.getInstance().userWithdrawal(requestBody).subscribe(new BaseObserver(WithdrawActivity.this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object response) {
                closeProgress();
                // Re-parses the response from its toString form into RequestBean to read its code
                // and message.
                RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                // Any code other than RequestUtils.reuqestStatus is a failure: the message is
                // shown and the screen stays open.
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                } else {
                    toast(requestBean.getMsg());
                    // Posted before finish so that other subscribers can react to the completed
                    // withdrawal.
                    EventBus.getDefault().post(EventConfig.TXSUCCESS);
                    finish();
                }

            }

            @Override
            public void onFault(String message) {
                // This callback only closes the progress indicator and shows no message.
                closeProgress();
            }
        }));

    }
}
