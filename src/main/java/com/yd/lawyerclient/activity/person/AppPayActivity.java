/*
 * Takes payment for one of four purchases, chosen by the skip_type intent extra: a question-hall
 * reply, a yearly private-lawyer membership, a timed member plan, or an accepted lawyer quote.
 * initView reads the extras, initData fills the labels for that purchase, and initRv shows three
 * payment methods whose selection sets payType. Tapping pay posts an order request carrying
 * payType. A code-200 reply goes to goPay, which either completes at once when the server reports
 * the order paid or hands the returned data to the Alipay or WeChat SDK. Every successful path
 * ends in payCallBack, which posts an EventBus event for the purchase and closes the screen.
 */
package com.yd.lawyerclient.activity.person;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.adepter.AppPayAdepter;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.AppPayBean;
import com.yd.lawyerclient.bean.WeChatPayCallbackEvent;
import com.yd.lawyerclient.bean.pay.Alipay;
import com.yd.lawyerclient.bean.pay.GoldPay;
import com.yd.lawyerclient.bean.pay.WxPay;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.alipay.AliPayCallback;
import com.yd.lawyerclient.utils.alipay.AliPayHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import java.util.Arrays;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 在线支付
 */
public class AppPayActivity extends BaseActivity {
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.money_2_tv)
    TextView money_2_tv;
    @BindView(R.id.money_3_tv)
    TextView money_3_tv;
    @BindView(R.id.rv_pay_list)
    RecyclerView rv_pay_list;
    private AppPayAdepter appPayAdepter;
    @BindView(R.id.pay_title_tv)
    TextView pay_title_tv;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    private String pay_money;//支付金额
    private String skip_type;//支付途径
    private String discount;//折扣
    /**
     * Amount shown as the total to pay in money_2_tv and money_3_tv, while the price rows built in
     * initData show pay_money instead.
     */
    private String rela_pay_money;
    /**
     * Sent as id for a question-hall payment and as reply_id when accepting a quote.
     */
    private String questionId;
    /**
     * Read from the id extra and sent only with a quote acceptance.
     */
    private String detailId;
    /**
     * Plan length from the extra, sent with member_vip orders and shown in tv1; the private-lawyer
     * order does not use it and sends 12.
     */
    private String month;
    /**
     * Starts at 1 to match the Alipay row, which initRv marks as selected.
     */
    private int payType = 1;//支付方式  1支付宝，2微信，3余额

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_app_pay;
    }

    @Override
    protected void beforeSetView() {
        // Registered before anything else so the WeChat result event can reach onMessageEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // initView must run before initData, because initData reads skip_type, discount, pay_money
        // and month, which initView loads from the intent.
        initView();
        initRv();
        initData();
    }

    private void initData() {
        // skip_type must not be null here, since equals is called on it; a value that matches no
        // branch leaves the layout's own text in place.
        if (skip_type.equals("question_hall_details")) {//问答大堂
            pay_title_tv.setText("支付项目：");
            pay_type_tv.setText("平台代收");
            // A discount of "10" counts as no discount and hides the discount row; any other
            // value, such as "8", is shown as 8折.
            if ("10".equals(discount)) {
                tv2.setVisibility(View.GONE);
            } else {
                tv2.setVisibility(View.VISIBLE);
            }
            // Html.fromHtml colours the label grey and the amount red, so a pay_money of "99"
            // reads 价格：¥ 99.
            tv1.setText(Html.fromHtml("<font color='#999999'>" + "价格：" + "</font>" + "<font color='#FF3836'>" + "¥ " + pay_money + "</font>"));
            tv2.setText(Html.fromHtml("<font color='#999999'>" + "折扣：" + "</font>" + "<font color='#18A1FF'>" + discount + "折" + "</font>"));
        } else if (skip_type.equals("person_laywer_vip")) {//个人律师会员
            pay_title_tv.setText("购买会员：");
            pay_type_tv.setText("私人律师尊享会员");
            tv1.setText("购买后一年内有效");
            tv2.setText(Html.fromHtml("<font color='#999999'>" + "价格：" + "</font>" + "<font color='#FF3836'>" + "¥ " + pay_money + "</font>"));
        } else if (skip_type.equals("member_vip")) {
            pay_title_tv.setText("购买会员：");
            pay_type_tv.setText("专享会员");
            // month is inserted as given, so "6" reads 购买后6月内有效.
            tv1.setText("购买后" + month + "月内有效");
            tv2.setText(Html.fromHtml("<font color='#999999'>" + "价格：" + "</font>" + "<font color='#FF3836'>" + "¥ " + pay_money + "</font>"));
        } else if (skip_type.equals("pay_da_guan_si")) {//律师报价
            pay_title_tv.setText("支付项目：");
            pay_type_tv.setText("平台代收");
            tv2.setText(Html.fromHtml("<font color='#999999'>" + "价格：" + "</font>" + "<font color='#FF3836'>" + "¥ " + pay_money + "</font>"));
            // Quote payments hide tv1 and show only the price, in tv2.
            tv1.setVisibility(View.GONE);
        }
    }

    private void initView() {
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("在线支付");
        pay_money = getIntent().getStringExtra("pay_money");
        skip_type = getIntent().getStringExtra("skip_type");
        discount = getIntent().getStringExtra("discount");
        rela_pay_money = getIntent().getStringExtra("rela_pay_money");
        questionId = getIntent().getStringExtra("questionId");
        detailId = getIntent().getStringExtra("id");
        month = getIntent().getStringExtra("month");
        // Both totals show rela_pay_money, not pay_money.
        money_2_tv.setText("¥ " + rela_pay_money);
        money_3_tv.setText("共计： ¥ " + rela_pay_money);

    }

    private void initRv() {
        appPayAdepter = new AppPayAdepter();
        rv_pay_list.setAdapter(appPayAdepter);
        rv_pay_list.setLayoutManager(new LinearLayoutManager(this));
        appPayAdepter.bindToRecyclerView(rv_pay_list);
        // Row order fixes the positions: 0 is Alipay (type 1), 1 is WeChat (type 2) and 2 is
        // balance (type 3). Only the Alipay row starts marked, which matches the initial payType
        // of 1.
        appPayAdepter.setNewData(Arrays.asList(new AppPayBean("支付宝", R.drawable.paywithalipay, true, 1),
                new AppPayBean("微信", R.drawable.wechatpay, false, 2),
                new AppPayBean("余额", R.drawable.balancepayment, false, 3)));
        // A tap stores the row's type in payType and clears every row's flag before setting the
        // tapped one, so exactly one row shows as chosen. For example, tapping position 1 sets
        // payType to 2. notifyDataSetChanged then redraws all rows with the new flags.
        appPayAdepter.setOnItemClickListener((adapter, view, position) -> {
            AppPayBean selectPayBean = (AppPayBean) appPayAdepter.getData().get(position);
            payType = selectPayBean.getType();
            for (AppPayBean bean : appPayAdepter.getData()) {
                bean.setPay(false);
            }
            selectPayBean.setPay(true);
            appPayAdepter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.back_ll, R.id.pay_rela})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.pay_rela://去支付
                // The literal comes first in each comparison, so a null skip_type matches no
                // branch and the tap does nothing.
                if ("person_laywer_vip".equals(skip_type)) {//尊享私人律师会员
                    goLaywerYearCardPay();
                } else if ("member_vip".equals(skip_type)) {
                    goMemberPay();
                } else if ("question_hall_details".equals(skip_type)) {//问答大堂
                    goQueryLaywerResponsePay();
                } else if ("pay_da_guan_si".equals(skip_type)) {
                    setLawsuitOfferSelect();
                }
                break;

        }

    }


    /**
     * 拉取私人律师支付
     */
    private void goLaywerYearCardPay() {
        showProgress();
        // The private-lawyer order always sends 12 months, whatever the month extra holds.
        RequestBody requestBody = JSONReqParams.construct()
                .put("pay_type", payType)
                .put("month", 12)
                .buildRequestBody();
        RetrofitHelper.getInstance().setUserPrivate(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        // The response is parsed twice: first here as a RequestBean to read its
                        // code, then in goPay as the bean for the chosen pay type.
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        // Only code 200 moves on to payment; any other code shows the server's msg
                        // and leaves the screen open for another try.
                        if (requestBean.getCode() == 200) {
                            goPay(o);
                        } else {
                            closeProgress();
                            toast(requestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String message) {
                        // On a fault only the progress dialog is closed, and no message is shown
                        // here.
                        closeProgress();
                    }
                }));
    }

    /**
     * 会员支付
     */
    private void goMemberPay() {
        showProgress();
        // Unlike the yearly order, month is taken from the intent extra.
        RequestBody requestBody = JSONReqParams.construct()
                .put("pay_type", payType)
                .put("month", month)
                .buildRequestBody();
        RetrofitHelper.getInstance().setUserMember(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {
                            goPay(o);
                        } else {
                            closeProgress();
                            toast(requestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String message) {
                        closeProgress();
                    }
                }));
    }

    /**
     * 问答大堂（回复律师支付）
     */
    private void goQueryLaywerResponsePay() {
        showProgress();
        // A question-hall payment sends questionId as id.
        RequestBody buildRequestBody = JSONReqParams.construct().put("pay_type", payType)
                .put("id", questionId)
                .buildRequestBody();
        RetrofitHelper.getInstance().setUserPayLawsuit(buildRequestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {
                            goPay(o);
                        } else {
                            closeProgress();
                            toast(requestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String message) {
                        closeProgress();
                    }
                }));
    }

    /**
     * 接受律师报价
     */
    private void setLawsuitOfferSelect() {
        showProgress();
        // questionId is sent as reply_id and detailId as id.
        RequestBody buildRequestBody = JSONReqParams.construct().put("pay_type", payType)
                .put("reply_id", questionId)
                .put("id", detailId)
                .buildRequestBody();
        RetrofitHelper.getInstance().setLawsuitOfferSelect(buildRequestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {
                            goPay(o);
                        } else {
                            closeProgress();
                            toast(requestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String message) {
                        closeProgress();
                    }
                }));
    }


    /**
     * payType is read when the reply arrives; it is the same field that was sent as pay_type, and
     * it picks which bean the JSON is parsed into. A status of "success" means the server has
     * already settled the order, so no SDK is opened. Otherwise the SDK for the chosen method is
     * started.
     */
    private void goPay(Object o) {
        switch (payType) {
            case 1://支付宝
                Alipay aliPayBean = new Gson().fromJson(o.toString(), Alipay.class);
                if ("success".equals(aliPayBean.getData().getStatus())) {//支付成功
                    payCallBack();
                } else {
                    useAliPay(aliPayBean.getData());

                }
                break;
            case 2://微信
                WxPay wxBean = new Gson().fromJson(o.toString(), WxPay.class);
                if ("success".equals(wxBean.getData().getStatus())) {//支付成功
                    payCallBack();
                } else {
                    useWeChatPay(wxBean.getData().getJpConfig());
                }
                break;
            case 3://余额
                GoldPay goldPay = new Gson().fromJson(o.toString(), GoldPay.class);
                // Balance payment has no SDK step: unless the status is "success", nothing more
                // happens and the screen stays open.
                if ("success".equals(goldPay.getData().getStatus())) {//支付成功
                    payCallBack();
                }
                break;
        }
    }


    /**
     * 调用阿里支付
     */
    private void useAliPay(Alipay.DataBean dataBean) {
        // The progress dialog stays up until one of the AliPayCallback methods closes it.
        showProgress("正在唤醒支付宝");
        AliPayHelper.with(this)
                .setSign(dataBean.getSign())
                .setPayCallback(new AliPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        closeProgress();
                        ToastHelper.show("支付成功");
                        payCallBack();
                    }

                    @Override
                    public void onPayFailed(String errorMsg) {
                        closeProgress();
                        // Every failure is reported as a cancellation, whatever errorMsg holds,
                        // and the user stays on this screen to retry.
                        ToastHelper.show("取消支付");

                    }
                }).start();
    }

    /**
     * 调用微信支付
     */
    private void useWeChatPay(WxPay.DataBean.JpConfigBean jpConfig) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Every PayReq field is copied from the jpConfig data returned by the server, so the
        // values WeChat checks come straight from the order reply.
        PayReq request = new PayReq();
        request.appId = jpConfig.getAppid();
        request.partnerId = jpConfig.getPartnerid();
        request.prepayId = jpConfig.getPrepayid();
        request.packageValue = jpConfig.getPackageX();
        request.nonceStr = jpConfig.getNoncestr();
        request.timeStamp = jpConfig.getTimestamp();
        request.sign = jpConfig.getSign();
        // sendReq only opens WeChat; the outcome arrives later as a WeChatPayCallbackEvent handled
        // in onMessageEvent.
        api.sendReq(request);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in beforeSetView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatPayCallbackEvent event) {//微信回调
        // Only the succeed status completes the purchase; any other status is ignored and the
        // screen stays open.
        switch (event.status) {
            case succeed:
                payCallBack();
                break;
        }
    }

    /**
     * 支付成功后的回调
     */
    private void payCallBack() {
        // Maps skip_type to the event that other screens listen for, for example member_vip posts
        // EventConfig.MEMBER_VIP. With no match nothing is posted, but the screen still closes.
        if (skip_type.equals("question_hall_details")) {
            EventBus.getDefault().post(EventConfig.QUESTION_HALL_DETAILS);

        } else if (skip_type.equals("person_laywer_vip")) {
            EventBus.getDefault().post(EventConfig.PAYPERSONLAWYERSUCCESS);

        } else if (skip_type.equals("member_vip")) {
            EventBus.getDefault().post(EventConfig.MEMBER_VIP);
        } else if (skip_type.equals("pay_da_guan_si")) {
            EventBus.getDefault().post(EventConfig.PAY_DAGUAN_SI_SUCCESS);

        }
        finish();
    }
}
