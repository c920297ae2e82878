/*
 * Shows the user's balance, total income and total spending, along with a paged list of money
 * records loaded from the server. beforeSetView starts two independent requests. getBalanceInfo
 * fills the three figures and keeps the balance for the withdraw screen. getList fetches the page
 * held in the page field, and setData either replaces or appends rows depending on whether that
 * page is 1. Pull-to-refresh resets page to 1, scrolling to the end advances it, and loadMoreFail
 * takes back a failed later page.
 */
package com.yd.lawyerclient.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.CustomerBean;
import com.yd.lawyerclient.bean.UserMonyInfoBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 账户余额
 */
public class BalanceActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.total_income_tv)
    TextView total_income_tv;
    @BindView(R.id.total_spending_tv)
    TextView total_spending_tv;
    /**
     * Number of the page most recently requested; when it is 1 the list is replaced rather than
     * appended to.
     */
    private int page = 1;
    private CustomerAdepter customerAdepter;
    /**
     * Balance text from the last successful getBalanceInfo reply, passed on to WithdrawActivity;
     * it stays unset until that reply arrives.
     */
    private String money;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_balance;
    }

    @Override
    protected void beforeSetView() {
        // Registered so onEvent can close this screen on TXSUCCESS; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("余额");
        initView();
        initRv();
        getList();
        getBalanceInfo();
    }

    private void initView() {
    }

    private void initRv() {
        customerAdepter = new CustomerAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(BalanceActivity.this));
        rv_list.setAdapter(customerAdepter);
        customerAdepter.bindToRecyclerView(rv_list);
        // Reaching the end of the list calls onLoadMoreRequested.
        customerAdepter.setOnLoadMoreListener(this, rv_list);
        // Starting with an empty list lets the empty view show until the first page arrives.
        customerAdepter.setNewData(new ArrayList<>());
        customerAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无消费数据"));

        // A refresh reloads only the list, from page 1, and not the balance figures; dimiss stops
        // the animation once the reply or fault comes back.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // page is increased before the request and rolled back if the request fails.
        page++;
        getList();
    }


    @OnClick({R.id.withdraw_tv, R.id.back_ll})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.withdraw_tv:
                // Passes the last loaded balance to the withdraw screen, then closes this one.
                startActivity(new Intent(this, WithdrawActivity.class).putExtra("money", money));
                finish();
                break;
        }
    }

    /**
     * 获取资金信息
     */
    private void getBalanceInfo() {
        RetrofitHelper.getInstance().getUserMoney()
                .subscribe(new BaseObserver(BalanceActivity.this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        // Success is judged against RequestUtils.reuqestStatus; the body is then
                        // parsed again as a UserMonyInfoBean to get the figures.
                        if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                            UserMonyInfoBean userMonyInfoBean = new Gson().fromJson(o.toString(), UserMonyInfoBean.class);
                            money_tv.setText(userMonyInfoBean.getData().getMoney());
                            total_income_tv.setText(userMonyInfoBean.getData().getIncome_money());
                            total_spending_tv.setText(userMonyInfoBean.getData().getPay_money());
                            money = userMonyInfoBean.getData().getMoney();
                        } else {
                            toast(requestBean.getMsg());
                        }
                    }

                    // A fault leaves the three figures and money as they were.
                    @Override
                    public void onFault(String message) {

                    }
                }));
    }


    private void getList() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("page", page)
                .buildRequestBody();
        RetrofitHelper.getInstance().getUserMoneyList(requestBody)
                .subscribe(new BaseObserver(BalanceActivity.this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The refresh animation is stopped on every reply, successful or not.
                        dimiss();
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                            CustomerBean customerBean = new Gson().fromJson(o.toString(), CustomerBean.class);
                            setData(customerBean.getData());
                        } else {
                            toast(requestBean.getMsg());
                            // A non-success code is handled like a fault, so a later page is taken
                            // back.
                            loadMoreFail();
                        }

                    }

                    @Override
                    public void onFault(String message) {
                        dimiss();
                        loadMoreFail();
                    }
                }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        // Page 1 is never decremented; a failed first page just leaves the list as it was.
        if (page > 1) {
            page--;
            customerAdepter.loadMoreFail();
        }
    }


    /**
     * Binds each record's type text, time and amount into item_customer_record.
     */
    class CustomerAdepter extends BaseQuickAdapter<CustomerBean.DataBean, BaseViewHolder> {
        public CustomerAdepter() {
            super(R.layout.item_customer_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerBean.DataBean item) {
            helper.setText(R.id.custom_type_tv, item.getType_text());
            helper.setText(R.id.time_tv, item.getCreate_time());
            helper.setText(R.id.money_tv, item.getMoney());
        }
    }

    public void setData(List<CustomerBean.DataBean> dataList) {
        // On page 1, fewer than 10 rows ends paging. For example, 7 rows are shown and no further
        // loads happen, while 10 rows keep load-more active and the next scroll asks for page 2.
        if (page == 1) {
            if (dataList.size() > 0) {
                customerAdepter.setNewData(dataList);
                if (dataList.size() < 10) {
                    customerAdepter.loadMoreEnd();
                }
            } else {
                // An empty first page clears any old rows and shows the empty view again.
                customerAdepter.setNewData(new ArrayList<>());
                customerAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无消费数据"));
            }
        } else {
            // A later page ends paging only when it is empty. A short but non-empty later page is
            // appended and load-more stays on, so one more request is needed to find the end.
            if (dataList.size() <= 0) {
                customerAdepter.loadMoreEnd();
            } else {
                customerAdepter.addData(dataList);
                customerAdepter.loadMoreComplete();
            }
        }

    }

    public void dimiss() {
        try {
            // Stops the animation only while a refresh is running; any exception is printed and
            // otherwise ignored.
            if (smartRefresh.isRefreshing() && smartRefresh != null) {
                smartRefresh.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            case TXSUCCESS:
                finish();
                break;
        }
    }
}
