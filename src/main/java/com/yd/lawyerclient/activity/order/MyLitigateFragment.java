/*
 * Shows the user's litigation orders as a paged list. Pull-to-refresh, refresh and some EventBus
 * events reload page 1, and the adapter's load-more footer fetches the next page. Every load goes
 * through getOrderList, which sends the current page and the requestType kept in the arguments. It
 * hands the parsed answer to setData, or passes a failure to loadMoreFail. The field page is
 * shared by all these paths: reloads set it to 1, load-more raises it and a failed later page
 * lowers it again. init must run before any load, since it reads requestType and builds the
 * adapter.
 */
package com.yd.lawyerclient.activity.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseFragment;
import com.yd.lawyerclient.bean.OrderListBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.CommonManagerUtils;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的诉讼
 */
public class MyLitigateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private LitigateAdepter litigateAdepter;
    /**
     * 1-based number of the page shown or being fetched; each callback compares it with the page
     * its request asked for.
     */
    private int page = 1;

    /**
     * Read back in init from the arguments set by getInstence and sent unchanged as "type" with
     * every page request.
     */
    private int requestType;

    /**
     * requestType is kept in the arguments, which a fragment the system recreates gets back.
     */
    public static MyLitigateFragment getInstence(int requestType) {
        MyLitigateFragment fragment = new MyLitigateFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("requestType", requestType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_questions_fragment_layout;
    }

    @Override
    public void init(View view) {
        requestType = getArguments().getInt("requestType");
        // Paired with the unregister in onDestroyView, so events reload the list only while the
        // view exists.
        EventBus.getDefault().register(this);
        initRv();
        // Without a login the list stays empty until a login or register event reaches onEvent.
        if (LoginUtilsManager.getInstance().loginSuccessNew()) {
            getOrderList();
        }
    }

    public void refresh() {
        page = 1;
        getOrderList();
    }

    @SuppressLint("CheckResult")
    private void initRv() {
        litigateAdepter = new LitigateAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(litigateAdepter);

        litigateAdepter.bindToRecyclerView(rv_list);
        litigateAdepter.setOnLoadMoreListener(this, rv_list);

        // An empty data list is set before the empty view so the placeholder text shows until the
        // first page arrives.
        litigateAdepter.setNewData(new ArrayList<>());
        litigateAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));

        litigateAdepter.setOnItemClickListener((adapter, view, i) -> {
            //点击进入详情
            EventBus.getDefault().post(EventConfig.JGMESSAGECOUNT);
            // i indexes the adapter's data, the same list setData fills; the id is passed on as a
            // string with this list's tag.
            OrderListBean.DataBean dataBean = litigateAdepter.getData().get(i);
            CommonManagerUtils.getInstance().start(getActivity(),dataBean.getId()+"", "engage_in_lawsuit");
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getOrderList();
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and taken back if the request fails.
        page++;
        getOrderList();
    }

    @SuppressLint("CheckResult")
    private void getOrderList() {
        int asked = page;
        RequestBody requestBody = JSONReqParams.construct()
                .put("page", page)
                .put("type", requestType)
                .buildRequestBody();
        // Every outcome calls dimiss so a pull-to-refresh spinner never stays up; a later page that
        // fails is offered again from the load-more footer. The answer to a later page asked for
        // before a reload from page 1 is dropped, as the reload replaces the list.
        RetrofitHelper.getInstance().getOrderList(requestBody).subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Example: load-more asks for page 3, then a pull resets page to 1; page 3's
                // answer has 3 > 1 and returns before touching the list or spinner, leaving the
                // pending page 1 request to finish the refresh.
                if (asked > page) {
                    return;
                }
                dimiss();
                // The body is parsed twice: first only for its code and message, then, on the
                // success code, as the full order list.
                RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    // A refused answer is handled like a failed request: a later page is taken
                    // back, and a failed first page leaves the list as it was.
                    loadMoreFail(asked);
                    return;
                }
                OrderListBean orderListBean = new Gson().fromJson(o.toString(), OrderListBean.class);
                setData(asked, orderListBean.getData());
            }

            @Override
            public void onFault(String errorMsg) {
                // No stale check here; loadMoreFail's own asked == page test keeps an outdated
                // failure from changing page.
                dimiss();
                loadMoreFail(asked);
            }
        }));
    }

    /** The later page now asked for did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail(int asked) {
        // asked > 1 keeps a failed first load from driving page to 0; asked == page skips pages no
        // longer current. Example: page 2 fails, page goes back to 1, and tapping retry asks for 2
        // again.
        if (asked > 1 && asked == page) {
            page--;
            litigateAdepter.loadMoreFail();
        }
    }


    /**
     * Applies the page asked for: page 1 replaces the list, later pages append; a null list would
     * throw on size().
     */
    public void setData(int asked, List<OrderListBean.DataBean> dataList) {
        //请求成功
        if (asked == 1) {
            //第一页
            if (dataList.size() > 0) {
                //有数据
                litigateAdepter.setNewData(dataList);
                // A first page under 10 rows closes load-more; exactly 10 leaves it open, and an
                // empty page 2 then ends it.
                if (dataList.size() < 10) {
                    //没有更多数据了
                    litigateAdepter.loadMoreEnd();
                }
            } else {
                //没数据
                litigateAdepter.setNewData(new ArrayList<>());
                litigateAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));
            }
        } else {
            //不是第一页
            if (dataList.size() <= 0) {
                //没有更多数据了
                litigateAdepter.loadMoreEnd();
            } else {
                //有数据的
                litigateAdepter.addData(dataList);
                // Later pages are appended whatever their size, so the end is marked only when a
                // later page comes back empty. Example: 25 orders arrive as 10, 10 and 5, and page
                // 4 returns none.
                litigateAdepter.loadMoreComplete();
            }
        }
    }


    public void dimiss() {
        // smartRefresh is null once the view binding is cleared; finishRefresh is needed only
        // while the pull spinner shows, since load-more answers also pass through here.
        if (smartRefresh != null && smartRefresh.isRefreshing()) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers on the UI thread because the reload changes page and the adapter; any other
     * event value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        switch (eventConfig) {
            case ENGAGE_LAWSUIT://诉讼列表更新
            case LGOINSUCCESS://登录成功更新数据
            case REGISTERSUCCESS://注册成功
                page = 1;
                getOrderList();
                break;
        }
    }

    class LitigateAdepter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

        public LitigateAdepter() {
            super(R.layout.item_question_fragment);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderListBean.DataBean item) {
            holder.setText(R.id.opreate_tv, "报价");
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.head_img));
            holder.setText(R.id.user_name_tv, item.getNickname());
            holder.setText(R.id.create_time_tv, item.getCreate_time());
            holder.setText(R.id.solve_count_tv, item.getAnswer_num());
            holder.setText(R.id.content_tv, item.getProblem());

            //有回复显示已处理，否则显示未处理
            if (item.getReply_id() != 0) {
                // Both branches set the image because rows are recycled; with one branch missing a
                // row would keep the previous order's state.
                holder.setImageResource(R.id.state_img, R.drawable.processed);
            } else {
                holder.setImageResource(R.id.state_img, R.drawable.untreated);
            }
        }

    }
}
