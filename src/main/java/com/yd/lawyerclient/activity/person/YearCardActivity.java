/*
 * Annual-card membership screen that shows the user's avatar and nickname, the card pricing from
 * the fee-configuration request, and either an open layout or a renew layout depending on
 * membership. beforeSetView registers with EventBus before it starts both requests, and onDestroy
 * unregisters. The pricing response is stored in moneyBean, which openVip needs in order to pass
 * the pay amount to AppPayActivity; until that response arrives, tapping open shows an error
 * toast. On a PAYPERSONLAWYERSUCCESS event, both requests run again so the layout and prices
 * reflect the new membership.
 */
package com.yd.lawyerclient.activity.person;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.home.LegalInformationActivity;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.MoneyBean;
import com.yd.lawyerclient.bean.UserInfoBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 年卡会员
 */
public class YearCardActivity extends BaseActivity {

    //UI
    @BindView(R.id.user_head_img)
    CircleImageView user_head_img;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_phone_tv)
    TextView user_phone_tv;
    @BindView(R.id.open_vip_tv)
    TextView open_vip_tv;
    @BindView(R.id.coupon_price_tv)
    TextView coupon_price_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.pay_money_tv)
    TextView pay_money_tv;
    @BindView(R.id.save_money_tv)
    TextView save_money_tv;
    @BindView(R.id.preferential_ll)
    LinearLayout preferential_ll;
    @BindView(R.id.date_time_tv)
    TextView date_time_tv;
    /**
     * The field names differ from their ids: ll is R.id.rela and is shown to non-members, while
     * ll1 is R.id.ll_ and is shown to members.
     */
    @BindView(R.id.rela)
    RelativeLayout ll;
    @BindView(R.id.ll_)
    RelativeLayout ll1;
    // data
    private int is_private;
    /**
     * Null until getConfigerData succeeds; openVip checks it before reading any prices.
     */
    private MoneyBean moneyBean;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_year_card;
    }

    @Override
    protected void beforeSetView() {
        // Required because onEvent is a subscriber; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initView();
        getConfigerData();
        getUserInfo();
    }

    /**
     * 初始化所有控件
     */
    private void initView() {
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("私人律师");
        // The avatar and nickname come from locally stored login data, not from the getUserInfo
        // response.
        String avatar = LoginUtilsManager.getInstance().getAvatar();
        ImageUtil.loadImageMemory(ApplicationUtil.getContext(), avatar, user_head_img);
        user_name_tv.setText(LoginUtilsManager.getInstance().getNickname());
    }

    /**
     * tv_open_vip and open_vip_tv both lead to openVip.
     */
    @OnClick({R.id.back_ll, R.id.phone_tv, R.id.tw_tv, R.id.tv_open_vip, R.id.open_vip_tv})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.phone_tv:
                startActivity(new Intent(this, LegalInformationActivity.class).putExtra("name", "电话咨询"));
                break;
            case R.id.tw_tv:
                startActivity(new Intent(this, LegalInformationActivity.class).putExtra("name", "图文咨询"));
                break;
            case R.id.tv_open_vip:
                openVip();
                break;
            case R.id.open_vip_tv:
                openVip();
                break;
        }

    }

    private void openVip() {
        if (moneyBean == null) {
            ToastHelper.show("数据异常");
        } else {
            // pay_money and rela_pay_money both carry the annual card pay money, and skip_type is
            // the fixed string person_laywer_vip.
            startActivity(new Intent(this, AppPayActivity.class)
                    .putExtra("pay_money", moneyBean.getData().getAnnual_card_pay_money())
                    .putExtra("rela_pay_money", moneyBean.getData().getAnnual_card_pay_money())
                    .putExtra("skip_type", "person_laywer_vip")
            );
        }
    }

    /**
     * 获取年卡费用配置
     */
    private void getConfigerData() {
        RetrofitHelper.getInstance().appGetUserFeeConfigData().
                subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                        // Only code 200 counts as success; otherwise the message is toasted and
                        // moneyBean keeps its previous value.
                        if (requestBean.getCode() != 200) {
                            toast(requestBean.getMsg());
                        } else {
                            moneyBean = new Gson().fromJson(response.toString(), MoneyBean.class);
                            // A primary price above 0 shows the original-price row. For example,
                            // "398" shows ¥398 struck through, while "0" hides the row.
                            if (Double.valueOf(Double.parseDouble(moneyBean.getData().getAnnual_card_primary_money())) > 0) {
                                preferential_ll.setVisibility(View.VISIBLE);
                                coupon_price_tv.setText("¥"+moneyBean.getData().getAnnual_card_primary_money());
                                // setFlags replaces the text paint's flags with strike-through
                                // alone rather than adding to them.
                                coupon_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                preferential_ll.setVisibility(View.GONE);
                            }
                            price_tv.setText("尊享价：" + moneyBean.getData().getAnnual_card_pay_money() + "元/年");
                            // The same pay amount appears in both the price line and the
                            // standalone amount.
                            pay_money_tv.setText(moneyBean.getData().getAnnual_card_pay_money());
                            save_money_tv.setText("开通会员，平均每年节省" + moneyBean.getData().getPrivate_save_money() + "元");

                        }
                    }

                    // On failure the pricing views keep whatever they last showed.
                    @Override
                    public void onFault(String message) {
                    }
                }));


    }


    /**
     * 获取用户基本属性
     */
    private void getUserInfo() {
        RetrofitHelper.getInstance().getUserInfo()
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            toast(requestBean.getMsg());
                        } else {
                            UserInfoBean data = new Gson().fromJson(response.toString(), UserInfoBean.class);
                            is_private = data.getData().getIs_private_year();//是否是年卡会员 >0==>是 否则==>不是
                            // Members see ll1, the expiry text and a renew label; non-members see
                            // ll, the price line and an open label. Each branch sets every toggled
                            // view, so a refresh after payment fully switches the layout.
                            if (is_private > 0) {
                                open_vip_tv.setText("立即续费");
                                ll1.setVisibility(View.VISIBLE);
                                ll.setVisibility(View.GONE);
                                date_time_tv.setVisibility(View.VISIBLE);
                                date_time_tv.setText(data.getData().getPrivate_date());
                                price_tv.setVisibility(View.GONE);
                            } else {
                                open_vip_tv.setText("立即开通");
                                ll1.setVisibility(View.GONE);
                                price_tv.setVisibility(View.VISIBLE);
                                ll.setVisibility(View.VISIBLE);
                                date_time_tv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFault(String message) {
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the register in beforeSetView; otherwise EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        switch (eventConfig) {
            // Reloads membership and pricing after a successful personal-lawyer payment; other
            // events are ignored.
            case PAYPERSONLAWYERSUCCESS:
                getUserInfo();
                getConfigerData();
                break;
        }
    }

}
