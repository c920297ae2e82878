/*
 * Loads the user's feedback history page by page into a RecyclerView and opens the detail screen
 * for a tapped entry. Page 1 loads from beforeSetView. Each load-more request from the adapter
 * increments page and loads again. A reply is parsed twice: first for its code and message, then,
 * on success, for the list. page is the state shared by the request, success and failure paths,
 * and it must equal the page last asked for.
 */
package com.yd.lawyerclient.activity.person;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.FeedBackDetailBean;
import com.yd.lawyerclient.bean.FeedBackListBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 历史反馈列表（每页10条，滑到底加载下一页），点一条打开它的详情
 */
public class FeedBackListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private FeedBackAdepter adepter;
    /**
     * One-based: the number of the page whose result is expected next.
     */
    private int page = 1;

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        TextView title = findViewById(R.id.title_tv);
        title.setText("历史反馈");

        findViewById(R.id.back_ll).setOnClickListener(v -> finish());

        RecyclerView rv_list = findViewById(R.id.rv_list);
        adepter = new FeedBackAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adepter);
        adepter.bindToRecyclerView(rv_list);
        // This activity is the load-more listener, so onLoadMoreRequested below runs when the list
        // nears its end.
        adepter.setOnLoadMoreListener(this, rv_list);
        adepter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(this, FeedBackDetailActivity.class)
                        .putExtra("feedId", adepter.getData().get(position).getId())));
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before the request so getList sends the next page. loadMoreFail
        // takes it back if the request fails.
        page++;
        getList();
    }

    private void getList() {
        RetrofitHelper.getInstance()
                .appFeedBackList(JSONReqParams.construct().put("page", page).buildRequestBody())
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The reply is first read only as RequestBean to check the code.
                        // data.toString() must be JSON text for both parses.
                        RequestBean result = new Gson().fromJson(data.toString(), RequestBean.class);
                        if (result.getCode() == RequestUtils.reuqestStatus) {
                            setData(new Gson().fromJson(data.toString(), FeedBackListBean.class).getData());
                        } else {
                            // A bad code on page 1 only shows the message, and the list stays as
                            // it was.
                            toast(result.getMsg());
                            loadMoreFail();
                        }
                    }

                    @Override
                    public void onFault(String error) {
                        // A failure on page 1 changes nothing here.
                        loadMoreFail();
                    }
                }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        // Page 1 has no load-more footer to retry from, so page stays 1 and the adapter is left
        // alone.
        if (page > 1) {
            page--;
            adepter.loadMoreFail();
        }
    }

    /** 第1页替换列表，之后的页追加；不足10条即到底 */
    private void setData(List<FeedBackDetailBean.DataBean> list) {
        if (page == 1) {
            adepter.setNewData(list);
            if (list.isEmpty()) {
                // The empty view is set only when page 1 is empty. An empty later page just ends
                // loading.
                adepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无反馈"));
            }
        } else {
            adepter.addData(list);
        }
        // If page 2 returns 7 items, loadMoreEnd stops further requests. With exactly 10, another
        // request follows, and a page with fewer than 10 then ends loading.
        if (list.size() < 10) {
            adepter.loadMoreEnd();
        } else {
            adepter.loadMoreComplete();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_list;
    }

    class FeedBackAdepter extends BaseQuickAdapter<FeedBackDetailBean.DataBean, BaseViewHolder> {
        FeedBackAdepter() {
            super(R.layout.item_feed_back);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBackDetailBean.DataBean item) {
            helper.setText(R.id.content_tv, item.getContent());
            helper.setText(R.id.time_tv, item.getAdd_time());
            // Any is_reply above 0 counts as replied.
            helper.setText(R.id.state_tv, item.getIs_reply() > 0 ? "已回复" : "未回复");
        }
    }
}
