/*
 * Shows a server-fetched question list filtered by a status from the fragment arguments, with
 * pull-to-refresh and load-more. init reads the status, sets up the adapter and fetches page 1; a
 * refresh resets page to 1 and load-more advances it, both going through getIndexQuestonList. The
 * shared page field decides whether a response replaces or extends the list.
 */
package com.yd.lawyerclient.fragment;

import android.content.Intent;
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
import com.yd.lawyerclient.activity.home.QusetionHallDetailActivity;
import com.yd.lawyerclient.base.BaseFragment;
import com.yd.lawyerclient.bean.HotQuestionListBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class QuestionHallFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Status code sent with every list request.
     */
    private int requestType;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Page of the latest request, starting at 1; it is taken back when a later page fails.
     */
    private int page = 1;
    private QuestionAdepter questionAdepter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_hall_layout;
    }

    /**
     * requestType is kept in the arguments, so a fragment the system recreates keeps it.
     */
    public static QuestionHallFragment getInstance(int requestType) {
        QuestionHallFragment fragment = new QuestionHallFragment();
        Bundle args = new Bundle();
        args.putInt("requestType", requestType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(View view) {
        // Read with no null check, so the fragment must be built through getInstance; the adapter
        // must exist before the first fetch.
        requestType = getArguments().getInt("requestType");
        initAdepter();
        getIndexQuestonList();
    }

    private void initAdepter() {
        questionAdepter = new QuestionAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(questionAdepter);
        questionAdepter.bindToRecyclerView(rv_list);
        // Starting with an empty list shows the no-data view until page 1 arrives.
        questionAdepter.setNewData(new ArrayList<HotQuestionListBean.DataBean>());

        questionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无数据~"));

        questionAdepter.setOnLoadMoreListener(this, rv_list);
        questionAdepter.setOnItemClickListener((adapter, view, position) -> {
            // Only a logged-in user opens the detail; otherwise the tap does nothing. The id is
            // sent as a string, e.g. 42 becomes "42".
            if (LoginUtilsManager.getInstance().loginSuccess()) {
                HotQuestionListBean.DataBean dataBean = questionAdepter.getData().get(position);
                startActivity(new Intent(getActivity(), QusetionHallDetailActivity.class).putExtra("questionId", dataBean.getId() + ""));
            }
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes the next result replace the list rather than extend it.
            page = 1;
            getIndexQuestonList();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request and rolled back if the request fails.
        page++;
        getIndexQuestonList();
    }

    private void getIndexQuestonList() {
        // Lets the callbacks tell whether page has moved on: load-more asks for page 3, a refresh
        // sets page to 1, and the page-3 result is then ignored.
        int asked = page;
        RequestBody requestBody = JSONReqParams.construct().put("page", page)
                .put("status", requestType)
                .buildRequestBody();
        RetrofitHelper.getInstance().getLawsuitList(requestBody)
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object bean) {
                        // The refresh spinner stops on every response, including one dropped just
                        // below.
                        dimiss();
                        // A later page that a refresh has overtaken is dropped.
                        if (asked != page) return;
                        // Parsed twice: first into the common wrapper for its status code, then,
                        // on success, into the list bean for its items.
                        RequestBean requestBean = new Gson().fromJson(bean.toString(), RequestBean.class);
                        if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                            HotQuestionListBean questionListBean = new Gson().fromJson(bean.toString(), HotQuestionListBean.class);
                            setData(questionListBean.getData());
                        } else {
                            // A server error shows its message; for pages after the first, the
                            // page number is also taken back.
                            toast(requestBean.getMsg());
                            loadMoreFail();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dimiss();
                        // Rolls back only if page is still the one this request asked for.
                        if (asked == page) loadMoreFail();
                    }
                }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        if (page > 1) {
            page--;
            questionAdepter.loadMoreFail();
        }
    }

    public void setData(List<HotQuestionListBean.DataBean> list) {
        // Page 1 replaces the list; fewer than 10 items, e.g. 7, means there is no next page, so
        // load-more ends at once. An empty page 1 clears the list.
        if (page == 1) {
            if (list.size() > 0) {
                questionAdepter.setNewData(list);
                if (list.size() < 10) {
                    questionAdepter.loadMoreEnd();
                }
            } else {
                questionAdepter.setNewData(new ArrayList<>());
                questionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无数据~"));
            }
        } else {
            // A later page with no items ends load-more; otherwise its items are appended.
            if (list.size() <= 0) {
                questionAdepter.loadMoreEnd();
            } else {
                questionAdepter.addData(list);
                questionAdepter.loadMoreComplete();
            }
        }
    }

    class QuestionAdepter extends BaseQuickAdapter<HotQuestionListBean.DataBean, BaseViewHolder> {
        public QuestionAdepter() {
            super(R.layout.item_question_adepter);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HotQuestionListBean.DataBean dataBean) {
            baseViewHolder.setText(R.id.question_title_tv, dataBean.getName());
            baseViewHolder.setText(R.id.question_content_tv, dataBean.getProblem());
            baseViewHolder.setText(R.id.question_time_tv, "提问时间: " + dataBean.getCreate_time());
            baseViewHolder.setText(R.id.solve_count_tv, "解答数: " + dataBean.getAnswer_num());
        }
    }


    public void dimiss() {
        // smartRefresh is null once the views are unbound, so a late response must not touch it.
        if (smartRefresh != null && smartRefresh.isRefreshing())
            smartRefresh.finishRefresh();
    }
}
