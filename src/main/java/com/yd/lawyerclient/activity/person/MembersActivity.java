/*
 * Shows the membership page: the user's avatar and nickname from the stored login, a horizontal
 * list of recharge plans the user picks one of, and a list of member benefits, both filled from
 * the fee-configuration request. A second request reads the user's membership flag and expiry date
 * and switches between the member panel and the open-membership label. Tapping either pay button
 * finds the selected plan and passes its price and month count to AppPayActivity. The activity
 * registers with EventBus at setup and unregisters in onDestroy, and a MEMBER_VIP event repeats
 * both requests so both parts of the page are refreshed.
 */
package com.yd.lawyerclient.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yd.lawyerclient.R;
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

public class MembersActivity extends BaseActivity {


    @BindView(R.id.members_rv_list)
    RecyclerView members_rv_list;
    @BindView(R.id.user_head_img)
    CircleImageView user_head_img;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.vip_expire_date)
    TextView vip_expire_date;
    @BindView(R.id.date_progressbar)
    ProgressBar date_progressbar;
    @BindView(R.id.vip_ll)
    LinearLayout vip_ll;
    @BindView(R.id.rv_vip_permission_list)
    RecyclerView rv_vip_permission_list;
    @BindView(R.id.open_vip_tv)
    TextView open_vip_tv;
    /**
     * The last parsed fee configuration; each successful getConfigerData reply replaces it.
     */
    private MoneyBean moneyBean;
    private MembersAdepter membersAdepter;
    private VipPermisstionAdepter vipPermisstionAdepter;
    /**
     * Stays -1 until getUserInfo answers, then holds the server's flag, where 1 shows the member
     * panel and any other value hides it.
     */
    private int is_member ;
    private String member_date = "";
    @Override
    protected void beforeSetView() {
        // Paired with the unregister in onDestroy; without it onEvent never receives MEMBER_VIP.
        EventBus.getDefault().register(this);
        is_member =  -1;
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The adapters are created before the two requests below, because the request callbacks
        // hand their lists to membersAdepter and vipPermisstionAdepter.
        initView();
        initRv();
        initPermissionRv();
        initData();
        getConfigerData();
        getUserInfo();


    }

    /**
     * Fills the header from the locally stored login data, so it needs no network reply.
     */
    private void initData() {
        String avatar = LoginUtilsManager.getInstance().getAvatar();
        ImageUtil.loadImageMemory(ApplicationUtil.getContext(), avatar, user_head_img);
        user_name_tv.setText(LoginUtilsManager.getInstance().getNickname());
    }


    private void initView() {
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("会员");

    }

    @OnClick({R.id.back_ll, R.id.open_vip_tv, R.id.immediately_renewal_tv})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.open_vip_tv://立即开通
            case R.id.immediately_renewal_tv://立即续费
                // Both buttons share this path. With no plans loaded there is nothing to pay for,
                // so it stops here with a toast.
                if (membersAdepter.getData().size() <= 0) {
                    ToastHelper.show("暂无数据,不可操作");
                    return;
                }
                // Takes the first item flagged as selected. getConfigerData preselects index 0 and
                // the item click listener clears all flags before setting one, so at most one plan
                // is flagged.
                MoneyBean.DataBean.MemberRechargeBean memberRechargeBean = null;
                for (MoneyBean.DataBean.MemberRechargeBean select : membersAdepter.getData()) {
                    if (select.isSelect()) {
                        memberRechargeBean = select;
                        break;
                    }
                }

                // Both amount extras carry the same pay_money, the month count is sent as a
                // string, and skip_type marks the purchase as member_vip.
                Intent intent = new Intent(this, AppPayActivity.class);
                intent.putExtra("pay_money", memberRechargeBean.getPay_money());
                intent.putExtra("rela_pay_money", memberRechargeBean.getPay_money());
                intent.putExtra("month", memberRechargeBean.getMonth()+"");
                intent.putExtra("skip_type", "member_vip");
                startActivity(intent);
                break;
        }
    }

    private void initRv() {
        membersAdepter = new MembersAdepter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the plan cards sit side by side.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        members_rv_list.setLayoutManager(linearLayoutManager);
        members_rv_list.setAdapter(membersAdepter);
        membersAdepter.bindToRecyclerView(members_rv_list);
        // Keeps a single selection: every plan is cleared, the tapped one is flagged, and the
        // whole list is redrawn so convert repaints both the old and the new choice.
        membersAdepter.setOnItemClickListener((adapter, view, position) -> {
            MoneyBean.DataBean.MemberRechargeBean item = membersAdepter.getData().get(position);
            for (MoneyBean.DataBean.MemberRechargeBean data : membersAdepter.getData()) {
                data.setSelect(false);

            }
            item.setSelect(true);
            membersAdepter.notifyDataSetChanged();
        });


    }

    private void initPermissionRv() {
        vipPermisstionAdepter = new VipPermisstionAdepter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_vip_permission_list.setLayoutManager(linearLayoutManager);
        rv_vip_permission_list.setAdapter(vipPermisstionAdepter);
        vipPermisstionAdepter.bindToRecyclerView(rv_vip_permission_list);

    }


    //==========获取页面配置=============
    private void getConfigerData() {
        // Parses the reply twice: first as RequestBean to read the status code, then, only for
        // code 200, as MoneyBean for the plans and benefits.
        RetrofitHelper.getInstance().appGetUserFeeConfigData()
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                        RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {
                            moneyBean = new Gson().fromJson(data.toString(), MoneyBean.class);
                            // Pre-selects the first plan so the pay button has a choice; with no
                            // plans the pay button says there is nothing to buy.
                            if (!moneyBean.getData().getMember_recharge().isEmpty()) {
                                moneyBean.getData().getMember_recharge().get(0).setSelect(true);
                            }
                            // setNewData replaces the whole list, so a repeat call after
                            // MEMBER_VIP starts again with the first plan selected.
                            membersAdepter.setNewData(moneyBean.getData().getMember_recharge());
                            Log.e("bst===","集合的大小为==="+moneyBean.getData().getMember_authbean().size());
                            vipPermisstionAdepter.setNewData(moneyBean.getData().getMember_authbean());


                        } else {
                            toast(requestBean.getMsg());
                        }

                    }

                    @Override
                    public void onFault(String message) {

                    }
                }));
    }

    //==============获取用户信息=============
    private void getUserInfo() {
        RetrofitHelper.getInstance().getUserInfo().subscribe(new BaseObserver(this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object data) {
                RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                if (requestBean.getCode() == 200) {
                    UserInfoBean userInfoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                    UserInfoBean.DataBean dataBean = userInfoBean.getData();
                    // Kept in the field as well as used here; only the value 1 counts as a member.
                    is_member = dataBean.getIs_member();
                    if (is_member == 1) {
                        vip_ll.setVisibility(View.VISIBLE);
                        open_vip_tv.setText("立即续费");
                    } else {
                        vip_ll.setVisibility(View.GONE);
                        open_vip_tv.setText("立即开通");
                    }
                    // The expiry date is set in both branches, including when vip_ll is hidden.
                    vip_expire_date.setText(dataBean.getMember_date());

                } else {
                    toast(requestBean.getMsg());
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            case MEMBER_VIP://是会员
                getUserInfo();
                getConfigerData();//重新请求一下接口
                break;

        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_members;
    }


    /**
     * Draws one recharge plan card. Its look depends on the item's select flag, which the click
     * listener and getConfigerData set.
     */
    class MembersAdepter extends BaseQuickAdapter<MoneyBean.DataBean.MemberRechargeBean, BaseViewHolder> {


        public MembersAdepter() {
            super(R.layout.item_members);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyBean.DataBean.MemberRechargeBean item) {

            // The open_tv badge appears only on the card at adapter position 0, whatever that item
            // holds.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.open_tv, true);
            } else {
                helper.setVisible(R.id.open_tv, false);
            }

            // A selected card gets dark brown text (#483123) on bg_vip_page. The others get light
            // gold text on bg_vip_page_black, with a grey original price.
            if (item.isSelect()) {
                helper.setBackgroundRes(R.id.view_bg, R.drawable.bg_vip_page);
                helper.setTextColor(R.id.moth_tv, Color.parseColor("#483123"));
                helper.setTextColor(R.id.tv, Color.parseColor("#483123"));
                helper.setTextColor(R.id.money_tv, Color.parseColor("#483123"));
                helper.setTextColor(R.id.old_money_tv, Color.parseColor("#483123"));
                helper.setTextColor(R.id.save_tv, Color.parseColor("#483123"));

            } else {
                helper.setBackgroundRes(R.id.view_bg, R.drawable.bg_vip_page_black);
                helper.setTextColor(R.id.moth_tv, Color.parseColor("#EECEA7"));
                helper.setTextColor(R.id.tv, Color.parseColor("#EECEA7"));
                helper.setTextColor(R.id.money_tv, Color.parseColor("#EECEA7"));
                helper.setTextColor(R.id.old_money_tv, Color.parseColor("#AAAAAA"));
                helper.setTextColor(R.id.save_tv, Color.parseColor("#B89174"));

            }

            helper.setText(R.id.moth_tv, item.getMonth() + "个月");
            helper.setText(R.id.money_tv, item.getPay_money() + "");

            // A primary_money above zero counts as a discount. For example, "298" shows 298 struck
            // through plus the save text built from reduction_money, while "0" hides both views.
            if (Double.valueOf(Double.parseDouble(item.getPrimary_money())) > 0) {
                helper.setVisible(R.id.old_money_tv, true);
                helper.setVisible(R.id.save_tv, true);
                TextView textView = helper.getView(R.id.old_money_tv);
                // The strike-through is added to the paint's other flags.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.old_money_tv, item.getPrimary_money());
                helper.setText(R.id.save_tv, "立省" + item.getReduction_money() + "元");
            } else {
                helper.setVisible(R.id.old_money_tv, false);
                helper.setVisible(R.id.save_tv, false);

            }

        }
    }


    /**
     * One row per benefit, showing its title and min_title.
     */
    class VipPermisstionAdepter extends BaseQuickAdapter<MoneyBean.DataBean.MemberAuthBean, BaseViewHolder> {

        public VipPermisstionAdepter() {
            super(R.layout.item_vip_permisstion);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyBean.DataBean.MemberAuthBean item) {
            helper.setText(R.id.title_tv, item.getTitle());
            helper.setText(R.id.title_content_tv, item.getMin_title());
        }
    }
}
