/*
 * Shows a paged list of legal common-sense entries that can be pulled to refresh and scrolled to
 * load more. Setup builds the adapter and then fetches page 1. Pull-to-refresh resets page to 1,
 * and load-more raises it; both go through getList, which posts the page number and hands the
 * parsed entries to setData. setData replaces the rows or appends to them, depending on page. The
 * page field is shared by refresh, load more and the failure path, and tapping a row opens
 * LegalCommonSenseDetailActivity with that entry.
 */
package com.yd.lawyerclient.activity.home;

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
import com.yd.lawyerclient.bean.SenseListBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 法律常识列表
 */
public class LegalCommonSenseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Owns every row shown; setData writes into it, and the click handler reads rows back from it
     * by position.
     */
    private LaywerAdepter laywerAdepter;

    /**
     * 1-based number sent with each request; refresh sets it to 1, load more raises it, and
     * loadMoreFail lowers it again when a later page fails.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_legal_common_sense;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
        initRv();
        // Runs after initRv because setData writes into laywerAdepter, which must already exist.
        getList();
    }

    private void initView() {
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("法律常识");
    }

    private void initRv() {
        laywerAdepter = new LaywerAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(laywerAdepter);
        laywerAdepter.bindToRecyclerView(rv_list);
        laywerAdepter.setNewData(new ArrayList<>());
        // Registers this activity so that scrolling to the end of rv_list calls
        // onLoadMoreRequested.
        laywerAdepter.setOnLoadMoreListener(this, rv_list);
        laywerAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无法律常识数据"));

        laywerAdepter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's own data, which holds every page loaded so far.
            SenseListBean.DataBean dataBean = laywerAdepter.getData().get(position);
            // "title" and "content" are the keys the detail screen reads; the entry's answer
            // travels as content.
            startActivity(new Intent(this,LegalCommonSenseDetailActivity.class)
                    .putExtra("title",dataBean.getTitle())
                            .putExtra("content",dataBean.getAnswer()));
        });


        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // With page back at 1, setData replaces the list instead of appending to it.
            page = 1;
            getList();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back if the request fails.
        page++;
        getList();
    }

    /**
     * 获取list
     */
    private void getList() {
        // Only the page number is sent, so the 10 checked in setData is a fixed count that is not
        // taken from the request.
        RequestBody body = JSONReqParams.construct()
                .put("page", page)
                .buildRequestBody();
        RetrofitHelper.getInstance().getCommonSenseList(body)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // Called on both outcomes so the refresh spinner stops whether or not the
                        // request worked.
                        dimiss();
                        // The same response text is parsed twice: first as RequestBean for the
                        // code and message, then, only on success, as SenseListBean for the
                        // entries.
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        // Any code other than 200 shows the server message and leaves the list
                        // untouched; a failed later page is asked for again from the footer.
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            loadMoreFail();
                            return;
                        }
                        SenseListBean senseListBean = new Gson().fromJson(o.toString(), SenseListBean.class);
                        setData(senseListBean.getData());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dimiss();
                        loadMoreFail();
                    }
                }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        // On page 1 nothing is undone; page stays 1 and dimiss has already stopped the spinner.
        if (page > 1) {
            page--;
            laywerAdepter.loadMoreFail();
        }
    }

    public void dimiss() {
        // Acts only while a pull-to-refresh is running; the load-more footer is handled by setData
        // and loadMoreFail.
        if (smartRefresh.isRefreshing()) {
            if (smartRefresh != null) {
                smartRefresh.finishRefresh();
            }
        }
    }

    public void setData(List<SenseListBean.DataBean> data) {
        // Page 1 replaces all rows; later pages are appended.
        if (page == 1) {
            if (data.size() > 0) {
                laywerAdepter.setNewData(data);
                // A first page shorter than 10, e.g. 7 rows, ends loading at once, so page 2 is
                // never requested.
                if (data.size() < 10) {
                    laywerAdepter.loadMoreEnd();
                }
            } else {
                // An empty first page clears the old rows and shows the empty view again.
                laywerAdepter.setNewData(new ArrayList<>());
                laywerAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无法律常识数据"));
            }

        } else {
            // Later pages are not checked against 10. A page of 4 rows is appended, and the next
            // scroll asks for another page, which comes back empty and ends loading here.
            if (data.size() <= 0) {
                laywerAdepter.loadMoreEnd();
            } else {
                laywerAdepter.addData(data);
                laywerAdepter.loadMoreComplete();
            }
        }
    }


    @OnClick(R.id.back_ll)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }
    }

    public class LaywerAdepter extends BaseQuickAdapter<SenseListBean.DataBean, BaseViewHolder> {

        public LaywerAdepter() {
            super(R.layout.laywer_adepter);
        }

        @Override
        protected void convert(BaseViewHolder helper, SenseListBean.DataBean item) {
            // Rows show only the title; the answer appears only on the detail screen.
            helper.setText(R.id.title_tv, item.getTitle());
        }
    }
}
