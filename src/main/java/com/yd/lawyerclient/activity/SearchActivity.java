/*
 * Searches questions by keyword and shows the matches page by page. The button or the keyboard's
 * search key stores the trimmed keyword and starts again from page 1. Reaching the end of the list
 * asks the adapter for the next page. Page 1 replaces the list and sets the empty view, later
 * pages are appended, and a short page stops further loading. A failed later page moves the page
 * number back, so a retry asks for the same page.
 */
package com.yd.lawyerclient.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.home.QusetionHallDetailActivity;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.HotQuestionListBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 搜索提问大厅的问题：按关键字查问题的标题和描述（index/getLawsuitList带keyword，空关键字即不过滤），
 * 结果分页加载，点开进入问题详情
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private EditText etContent;
    private SearchAdepter searchAdepter;
    /**
     * Kept between requests, so later pages use the last searched keyword and not whatever is
     * typed now.
     */
    private String keyword = "";
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void beforeSetView() {
        etContent = findViewById(R.id.etContent);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        searchAdepter = new SearchAdepter();
        searchAdepter.bindToRecyclerView(rv_list);
        searchAdepter.setOnLoadMoreListener(this, rv_list);
        // When loginSuccess returns false nothing is started; position indexes the adapter's
        // current data.
        searchAdepter.setOnItemClickListener((adapter, view, position) -> {
            // 与提问大厅一样，登录后才能查看详情
            if (LoginUtilsManager.getInstance().loginSuccess()) {
                // The id is sent as a string; for example, id 15 becomes "15".
                startActivity(new Intent(this, QusetionHallDetailActivity.class)
                        .putExtra("questionId", searchAdepter.getData().get(position).getId() + ""));
            }
        });
        findViewById(R.id.back_ll).setOnClickListener(view -> finish());
        findViewById(R.id.search_tv).setOnClickListener(view -> search());
        etContent.setOnEditorActionListener((view, actionId, event) -> {
            // Only the search action is consumed; other editor actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        keyword = etContent.getText().toString().trim();
        page = 1;
        getSearchList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request, and loadMoreFail takes it back if the
        // request fails.
        page++;
        getSearchList();
    }

    private void getSearchList() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("page", page)
                .put("keyword", keyword)
                .buildRequestBody();
        RetrofitHelper.getInstance().getLawsuitList(requestBody).subscribe(new BaseObserver(this, page == 1, new ResponseCallBack() {
            @Override
            public void onSuccess(Object t) {
                RequestBean requestBean = new Gson().fromJson(t.toString(), RequestBean.class);
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    // On a bad status, page 1 only shows the toast, while a later page also moves
                    // the page number back.
                    loadMoreFail();
                    return;
                }
                List<HotQuestionListBean.DataBean> list = new Gson().fromJson(t.toString(), HotQuestionListBean.class).getData();
                if (page == 1) {
                    // A new search replaces all earlier results. The empty view is set only here,
                    // so nothing shows as empty before the first search returns.
                    searchAdepter.setNewData(list);
                    searchAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(SearchActivity.this, "没有找到相关问题~"));
                } else {
                    searchAdepter.addData(list);
                }
                // 每页10条，不足10条即已到最后一页
                if (list.size() < 10) {
                    searchAdepter.loadMoreEnd();
                } else {
                    searchAdepter.loadMoreComplete();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                loadMoreFail();
            }
        }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        // A failed first page leaves page at 1 and the list unchanged.
        if (page > 1) {
            page--;
            searchAdepter.loadMoreFail();
        }
    }

    class SearchAdepter extends BaseQuickAdapter<HotQuestionListBean.DataBean, BaseViewHolder> {
        public SearchAdepter() {
            super(R.layout.item_question_adepter);
        }

        @Override
        protected void convert(BaseViewHolder holder, HotQuestionListBean.DataBean item) {
            holder.setText(R.id.question_title_tv, item.getName());
            holder.setText(R.id.question_content_tv, item.getProblem());
            holder.setText(R.id.question_time_tv, "提问时间: " + item.getCreate_time());
            holder.setText(R.id.solve_count_tv, "解答数: " + item.getAnswer_num());
        }
    }
}
