/*
 * Shows a paged list of lawyers fetched from the server and lets the user narrow it by field of
 * practice. Every load goes through getLaywerList, which posts the current page, private flag,
 * chosen field and city, and hands the reply to setData. setData replaces the list for page 1 and
 * appends for later pages. Pull-to-refresh, the field picker, tab events and city changes all
 * reset page to 1 and reload, while scrolling to the end advances the page. A shared request
 * counter lets only the newest reply touch the list, and a failed later page gives its number
 * back.
 */
package com.yd.lawyerclient.fragment;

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
import com.yd.lawyerclient.activity.laywer.LaywerIndxActivity;
import com.yd.lawyerclient.base.BaseFragment;
import com.yd.lawyerclient.bean.InterestListBean;
import com.yd.lawyerclient.bean.LaywerListBean;
import com.yd.lawyerclient.bean.LocationUpdatedEvent;
import com.yd.lawyerclient.dialog.ChooseInterestDialog;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.ApplicationUtil;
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
 * 律师列表（主页"律师"标签）：所选城市的律师，可按擅长领域筛选，分页加载；
 * PERSONLAYWER 只看私人律师，LAYWERNORMAL（及第一次显示）看全部律师
 */
public class LaywerListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.interest_tv)
    TextView interest_tv;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private LaywerAdepter laywerAdepter;
    /**
     * Number of the last page asked for: it starts at 1, rises on load-more, returns to 1 on
     * refresh and steps back when a later page fails.
     */
    private int page = 1;
    /**
     * Sent as is_private: 1 after a PERSONLAYWER event, and 0 after LAYWERNORMAL or before any
     * event.
     */
    private int isPrivate = 0;
    /**
     * Sent as interest_id. It stays empty until a field is picked in the dialog, then holds that
     * field's id as text.
     */
    private String interestId = "";
    /**
     * 第一次显示和"更多"的事件会同时发出两次请求，只用最后一次请求的结果
     */
    private int requestCount;

    /**
     * Returns a new fragment on each call.
     */
    public static LaywerListFragment getInstence() {
        return new LaywerListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_laywer_list_layout;
    }

    @Override
    public void init(View view) {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        initRv();
        getLaywerList();
    }

    private void initRv() {
        laywerAdepter = new LaywerAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(laywerAdepter);

        // Ties the adapter to rv_list so its load-more footer and empty view are placed in this
        // list.
        laywerAdepter.bindToRecyclerView(rv_list);
        laywerAdepter.setOnLoadMoreListener(this, rv_list);

        // Starting from an empty list shows the empty view until the first page arrives.
        laywerAdepter.setNewData(new ArrayList<>());
        laywerAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无律师数据"));

        // A tap opens that lawyer's page only when logged in; otherwise it does nothing here. The
        // uid is turned into text for the laywer_id extra.
        laywerAdepter.setOnItemClickListener((adapter, view, position) -> {
            //律师主页，需要登录
            if (LoginUtilsManager.getInstance().loginSuccess()) {
                String laywerId = laywerAdepter.getData().get(position).getUid() + "";
                startActivity(new Intent(getActivity(), LaywerIndxActivity.class).putExtra("laywer_id", laywerId));
            }
        });

        // The spinner is stopped by dimiss() when that reply or its failure comes back.
        smartRefresh.setOnRefreshListener(refreshLayout -> refresh());
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so the request carries it. If the page does not
        // come, loadMoreFail lowers it again, so the retry asks for the same number.
        page++;
        getLaywerList();
    }

    public void refresh() {
        // With page at 1, setData replaces the list instead of appending, which is how filter, tab
        // and city changes drop the old rows.
        page = 1;
        getLaywerList();
    }

    @OnClick({R.id.interest_tv})
    public void OnViewClicked(View view) {
        //擅长领域筛选
        getInterestList();
    }

    private void getInterestList() {
        // The reply is parsed twice: first as RequestBean to check code and msg, then as
        // InterestListBean for the items. A failed call is ignored, so the picker simply does not
        // open.
        RetrofitHelper.getInstance().getData().subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    return;
                }
                List<InterestListBean.DataBean> interests = new Gson().fromJson(o.toString(), InterestListBean.class).getData();
                new ChooseInterestDialog.Builder<InterestListBean.DataBean>(getActivity())
                        .setData(interests, InterestListBean.DataBean::getTitle)
                        .setCallback((dialog, pos) -> {
                            dialog.dismiss();
                            // The chosen id and title are kept, and the list reloads from page 1
                            // with the new filter.
                            interestId = interests.get(pos).getId() + "";
                            interest_tv.setText(interests.get(pos).getTitle());
                            refresh();
                        })
                        .show();
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    //律师列表：所选城市（没选为空）
    private void getLaywerList() {
        // Each call takes a new number and keeps it in request. Example: the first load gets 1,
        // and a tab event then calls refresh and gets 2. When reply 1 arrives, 1 != 2, so it is
        // dropped and only reply 2 fills the list.
        int request = ++requestCount;
        // city_code is read when the call is made, so a refresh after a city change uses the new
        // city.
        RequestBody requestBody = JSONReqParams.construct()
                .put("is_private", isPrivate)
                .put("keyword", "")
                .put("interest_id", interestId)
                .put("city_code", LoginUtilsManager.getInstance().getCityCode())
                .put("page", page)
                .buildRequestBody();
        RetrofitHelper.getInstance().appQueryLawyer(requestBody).subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The spinner is stopped before the staleness check, so even a dropped reply ends
                // it.
                dimiss();
                if (request != requestCount) {
                    return;
                }
                RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    loadMoreFail();
                    return;
                }
                setData(new Gson().fromJson(o.toString(), LaywerListBean.class).getData());
            }

            @Override
            public void onFault(String errorMsg) {
                dimiss();
                // Only the newest request may roll the page back, because a newer request already
                // owns the current page number.
                if (request == requestCount) loadMoreFail();
            }
        }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        // On page 1 nothing is rolled back and no retry footer appears; pull-to-refresh is the way
        // to retry.
        if (page > 1) {
            page--;
            laywerAdepter.loadMoreFail();
        }
    }

    public void setData(List<LaywerListBean.DataBean> dataList) {
        // A page size of 10 is assumed. A first page with 7 rows ends load-more at once. Exactly
        // 10 rows lets the next page be requested, and if that page comes back empty, the branch
        // below ends load-more.
        if (page == 1) {
            if (dataList.size() > 0) {
                laywerAdepter.setNewData(dataList);
                if (dataList.size() < 10) {
                    //没有更多数据了
                    laywerAdepter.loadMoreEnd();
                }
            } else {
                // An empty first page clears the old rows and sets the empty view again.
                laywerAdepter.setNewData(new ArrayList<>());
                laywerAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无律师数据"));
            }
        } else {
            // Later pages are appended. An empty one marks the end, so no further page is
            // requested.
            if (dataList.size() <= 0) {
                laywerAdepter.loadMoreEnd();
            } else {
                laywerAdepter.addData(dataList);
                laywerAdepter.loadMoreComplete();
            }
        }
    }

    public void dimiss() {
        // smartRefresh is set to null when the bindings are undone, and a reply can arrive after
        // that, so it is checked first.
        if (smartRefresh != null && smartRefresh.isRefreshing()) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only the two tab events act; any other EventConfig value is ignored.
        switch (eventConfig) {
            case PERSONLAYWER://私人律师
                isPrivate = 1;
                refresh();
                break;
            case LAYWERNORMAL://全部律师
                isPrivate = 0;
                refresh();
                break;
        }
    }

    //换了城市
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdatedEvent(LocationUpdatedEvent event) {
        // The event carries nothing used here; refresh rereads the city code when it builds the
        // request.
        refresh();
    }

    /**
     * Each row shows the lawyer's avatar, real name and phone in item_laywer_row.
     */
    class LaywerAdepter extends BaseQuickAdapter<LaywerListBean.DataBean, BaseViewHolder> {

        public LaywerAdepter() {
            super(R.layout.item_laywer_row);
        }

        @Override
        protected void convert(BaseViewHolder holder, LaywerListBean.DataBean item) {
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.laywer_head_img));
            holder.setText(R.id.user_name_tv, item.getReal_name());
            holder.setText(R.id.user_phone_tv, item.getPhone());
        }
    }
}
