/*
 * Shows the user's questions as a paged list, reloading page 1 on pull-to-refresh, refresh or
 * certain EventBus events, and fetching later pages from the load-more footer. Each load goes
 * through getOrderList, which sends page and the argument-held requestType. A success goes to
 * setData, which replaces or appends rows, and a failure goes to loadMoreFail, which takes back a
 * later page. All paths read and write the shared page field, so one in-flight answer can find
 * page already changed and is judged against the page it asked for.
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
 * 我的问题
 */
public class MyQuestionsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private QuestionAdepter questionAdepter;
    /**
     * Page last asked for, starting at 1; raised by load-more, reset by every reload, lowered when
     * a later page fails.
     */
    private int page = 1;

    /**
     * Stays 0 until init copies it from the arguments; each request sends it as "type".
     */
    private int requestType;

    /**
     * requestType is kept in the arguments, which a fragment the system recreates gets back.
     */
    public static MyQuestionsFragment getInstence(int requestType) {
        MyQuestionsFragment fragment = new MyQuestionsFragment();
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
        EventBus.getDefault().register(this);
        initRv();
        // Only a logged-in user loads at once; otherwise a login or register event in onEvent
        // starts the first load.
        if (LoginUtilsManager.getInstance().loginSuccessNew()) {
            getOrderList();
        }
    }


    private void initRv() {
        questionAdepter = new QuestionAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(questionAdepter);

        questionAdepter.bindToRecyclerView(rv_list);
        questionAdepter.setOnLoadMoreListener(this, rv_list);

        // Setting an empty list before the empty view makes the placeholder visible before any
        // answer.
        questionAdepter.setNewData(new ArrayList<>());
        questionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));

        questionAdepter.setOnItemClickListener((adapter, view, i) -> {
            //点击进入问题详情
            EventBus.getDefault().post(EventConfig.JGMESSAGECOUNT);
            // The clicked row's id comes from the adapter's data at position i and opens the
            // detail screen with this list's tag.
            OrderListBean.DataBean dataBean = questionAdepter.getData().get(i);
            CommonManagerUtils.getInstance().start(getActivity(),dataBean.getId()+"", "myquestions");
        });

        // A pull starts over from page 1, and setData then replaces the rows instead of adding to
        // them.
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

    public void refresh() {
        page = 1;
        getOrderList();
    }

    /**
     * Public, so callers can start a load; it asks for whatever page holds at that moment.
     */
    @SuppressLint("CheckResult")
    public void getOrderList() {
        // Captured because page can move before the answer arrives; all later checks use asked,
        // not page.
        int asked = page;
        RequestBody requestBody = JSONReqParams.construct()
                .put("page", page)
                .put("type", requestType)
                .buildRequestBody();
        // A later page that fails is offered again from the load-more footer; the answer to a later
        // page asked for before a reload from page 1 is dropped, as the reload replaces the list.
        RetrofitHelper.getInstance().getOrderList(requestBody).subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Example: page 2 is pending when an event resets page to 1; page 2's answer has 2
                // > 1 and is ignored.
                if (asked > page) {
                    return;
                }
                dimiss();
                RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                // Only the success code goes on to the full parse; any other code shows the server
                // message.
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    loadMoreFail(asked);
                    return;
                }
                OrderListBean orderListBean = new Gson().fromJson(o.toString(), OrderListBean.class);
                setData(asked, orderListBean.getData());
            }

            @Override
            public void onFault(String errorMsg) {
                dimiss();
                loadMoreFail(asked);
            }
        }));
    }

    /** The later page now asked for did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail(int asked) {
        // Example: page 3 fails while page is 3, so page returns to 2 and the footer's retry asks
        // for 3 again; a failed page 1 leaves page at 1.
        if (asked > 1 && asked == page) {
            page--;
            questionAdepter.loadMoreFail();
        }
    }


    /**
     * The page asked for: page 1 replaces the list and later pages append; a null list would throw.
     */
    public void setData(int asked, List<OrderListBean.DataBean> dataList) {
        //请求成功
        if (asked == 1) {
            //第一页
            if (dataList.size() > 0) {
                //有数据
                questionAdepter.setNewData(dataList);
                // Under 10 rows on page 1 ends load-more; with 10 or more the footer stays and
                // asks for page 2.
                if (dataList.size() < 10) {
                    //没有更多数据了
                    questionAdepter.loadMoreEnd();
                }
            } else {
                //没数据
                questionAdepter.setNewData(new ArrayList<>());
                questionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));
            }
        } else {
            //不是第一页
            if (dataList.size() <= 0) {
                //没有更多数据了
                questionAdepter.loadMoreEnd();
            } else {
                //有数据的
                questionAdepter.addData(dataList);
                // Any non-empty later page is appended, even a short one; only an empty later page
                // ends load-more.
                questionAdepter.loadMoreComplete();
            }
        }
    }


    public void dimiss() {
        // The null check covers calls after unbind has cleared smartRefresh; finishRefresh only
        // while the spinner shows.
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
        // Three event values reload from page 1; the rest fall through and change nothing.
        switch (eventConfig) {
            case MYQUESTIONLIST://我的问题列表更新
            case LGOINSUCCESS://登录成功更新数据
            case REGISTERSUCCESS://注册成功
                page = 1;
                getOrderList();
                break;
        }
    }

    class QuestionAdepter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

        public QuestionAdepter() {
            super(R.layout.item_question_fragment);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderListBean.DataBean item) {
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.head_img));
            holder.setText(R.id.user_name_tv, item.getNickname());
            holder.setText(R.id.create_time_tv, item.getCreate_time());
            holder.setText(R.id.solve_count_tv, item.getAnswer_num());
            holder.setText(R.id.content_tv, item.getProblem());

            //有回复显示已处理，否则显示未处理
            if (item.getReply_id() != 0) {
                // Each branch sets the image, since a recycled row would otherwise keep the image
                // of the order it showed before.
                holder.setImageResource(R.id.state_img, R.drawable.processed);
            } else {
                holder.setImageResource(R.id.state_img, R.drawable.untreated);
            }

        }

    }
}
