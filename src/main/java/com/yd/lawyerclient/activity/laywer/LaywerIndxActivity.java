/*
 * Shows one lawyer's profile and a paged list of comments about them, both fetched with the id
 * passed in the "laywer_id" intent extra. beforeSetView sets up the list and then sends the
 * profile request and the first comment page request. Pull-to-refresh resets page to 1 and sends
 * both requests again, and reaching the list footer advances page and fetches the next one. The
 * shared page field decides in setData whether results replace the list or are appended, and
 * loadMoreFail moves it back when a later page fails. The phone button opens a consultation
 * screen, but only after the profile has loaded.
 */
package com.yd.lawyerclient.activity.laywer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.yd.lawyerclient.activity.home.LegalInformationActivity;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.LawyerInfoBean;
import com.yd.lawyerclient.bean.LaywertCommentListBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.utils.ratingbar.RotationRatingBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 律师首页
 */
public class LaywerIndxActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.laywer_head_img)
    ImageView laywer_head_img;
    @BindView(R.id.laywer_name_tv)
    TextView laywer_name_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.comment_fen_tv)
    TextView comment_fen_tv;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.haopinglv_tv)
    TextView haopinglv_tv;
    @BindView(R.id.jdcs_tv)
    TextView jdcs_tv;
    @BindView(R.id.dlcs_tv)
    TextView dlcs_tv;
    @BindView(R.id.produce_content_tv)
    TextView produce_content_tv;
    @BindView(R.id.scaleRatingBar)
    RotationRatingBar scaleRatingBar;


    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    private CommentAdepter commentAdepter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The 1-based comment page last requested; at 1 the next result replaces the list, and above 1
     * it is appended.
     */
    private int page = 1;
    /**
     * Stays null until the profile request succeeds; OnViewClicked checks it before starting the
     * phone screen.
     */
    private LawyerInfoBean lawyerInfoBean;
    /**
     * Sent as "uid" in both requests; it is null if the intent lacks the extra.
     */
    private String laywer_id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_laywer_indx;
    }

    @Override
    protected void beforeSetView() {
        laywer_id = getIntent().getStringExtra("laywer_id");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
        // The adapter is created before either request goes out, because the comment callback
        // writes results into it through setData.
        initRvComment();
        getLawyerInfo();
        getCommentList();

    }

    private void initView() {
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText("详细资料");
    }

    private void initRvComment() {
        commentAdepter = new CommentAdepter();
        rv_comment_list.setLayoutManager(new LinearLayoutManager(this));
        rv_comment_list.setAdapter(commentAdepter);
        // The adapter is attached to the RecyclerView so its load-more footer can call
        // onLoadMoreRequested on this activity when the end of the list is reached.
        commentAdepter.bindToRecyclerView(rv_comment_list);
        commentAdepter.setOnLoadMoreListener(this, rv_comment_list);
        // This empty message shows before any data arrives; setData replaces it with another
        // message when page 1 comes back empty.
        commentAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无律师列表数据"));
        // A refresh resets page to 1 so the comments replace the list instead of being added to
        // it, and it reloads the profile as well; only the comment callbacks call dimiss, which
        // ends the refresh animation.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCommentList();
            getLawyerInfo();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so setData sees a page above 1 and appends the
        // results; a failed request takes it back.
        page++;
        getCommentList();
    }

    @OnClick({R.id.back_ll, R.id.phone_tv})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.phone_tv:
                // Before the profile loads there is no name or uid to pass, so the tap is ignored.
                if (lawyerInfoBean == null) {
                    return;
                }
                // The uid is turned into text by concatenation, so LegalInformationActivity
                // receives it as a String extra under "laywerId".
                startActivity(new Intent(this, LegalInformationActivity.class).putExtra("name", "电话咨询").putExtra("laywer_key", "1")
                        .putExtra("laywerName", lawyerInfoBean.getData().getReal_name()).putExtra("laywerId", lawyerInfoBean.getData().getUid() + ""));
                break;
        }
    }

    /**
     * 获取律师信息
     */
    private void getLawyerInfo() {
        // The raw response is parsed twice: first as a RequestBean to compare its code with
        // RequestUtils.reuqestStatus, then as a LawyerInfoBean to fill the header. A failure
        // changes nothing on screen.
        JSONReqParams params = JSONReqParams.construct();
        params.put("uid", laywer_id);
        RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper.getInstance().getLawyerInfo(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        lawyerInfoBean = new Gson().fromJson(o.toString(), LawyerInfoBean.class);
                        ImageUtil.loadImageMemory(ApplicationUtil.getContext(), lawyerInfoBean.getData().getAvatar(), laywer_head_img);
                        laywer_name_tv.setText(lawyerInfoBean.getData().getReal_name());
                        address_tv.setText(lawyerInfoBean.getData().getCity() + " | " + lawyerInfoBean.getData().getLaw_firm());
                        comment_fen_tv.setText(lawyerInfoBean.getData().getLawyer_score() + "分");
                        // There are four cases, based on working years and interest text. With
                        // neither, the line is hidden. With years 5 and no interests it reads
                        // "执业5年 | 擅长:   ---". With years 0 and interests "X" it reads "擅长:   X".
                        // With both, both parts are joined with " | ".
                        if (TextUtils.isEmpty(lawyerInfoBean.getData().getInterest_text()) && lawyerInfoBean.getData().getWorking_years() <= 0) {
                            tv_content.setVisibility(View.GONE);
                        } else if (lawyerInfoBean.getData().getWorking_years() > 0 && TextUtils.isEmpty(lawyerInfoBean.getData().getInterest_text())) {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setText("执业" + lawyerInfoBean.getData().getWorking_years() + "年 | 擅长:   ---");
                        } else if (lawyerInfoBean.getData().getWorking_years() <= 0 && !TextUtils.isEmpty(lawyerInfoBean.getData().getInterest_text())) {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setText("擅长:   " + lawyerInfoBean.getData().getInterest_text());
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setText("执业" + lawyerInfoBean.getData().getWorking_years() + "年 | 擅长:   " + lawyerInfoBean.getData().getInterest_text());
                        }
                        jdcs_tv.setText("" + lawyerInfoBean.getData().getAnswer_num());
                        dlcs_tv.setText("" + lawyerInfoBean.getData().getTel_num());
                        haopinglv_tv.setText(lawyerInfoBean.getData().getHigh_praise_rate());
                        // The rating bar shows the same lawyer_score as the "分" text above it, and
                        // the bar is also set non-clickable.
                        scaleRatingBar.setRating(lawyerInfoBean.getData().getLawyer_score());
                        scaleRatingBar.setClickable(false);
                        produce_content_tv.setText(lawyerInfoBean.getData().getLawyer_info());
                    }

                    @Override
                    public void onFault(String s) {

                    }
                }));
    }

    /**
     * 获取律师评价列表
     */
    private void getCommentList() {
        // Requests the comment page that page holds now. Both outcomes call dimiss first, so a
        // running pull-to-refresh always stops.
        JSONReqParams params = JSONReqParams.construct();
        params.put("uid", laywer_id);
        params.put("page", page);
        RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper.getInstance().getLawyerEvaluationList(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        dimiss();
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        // A non-200 code is ignored without a toast, and the list stays unchanged;
                        // a failed later page is asked for again from the footer.
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            loadMoreFail();
                            return;
                        }
                        LaywertCommentListBean laywertCommentListBean = new Gson().fromJson(o.toString(), LaywertCommentListBean.class);
                        setData(laywertCommentListBean.getData());
                    }

                    @Override
                    public void onFault(String s) {
                        dimiss();
                        loadMoreFail();
                    }
                }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail() {
        // A failed first page leaves page at 1 and the list as it was, so the next refresh asks
        // for page 1 again.
        if (page > 1) {
            page--;
            commentAdepter.loadMoreFail();
        }
    }

    /**
     * Page 1 replaces the list: with fewer than 10 rows, for example 7, loadMoreEnd ends paging at
     * once, while 10 or more keeps the footer active. An empty page 1 clears the list and shows an
     * empty view. A later page with rows is appended with loadMoreComplete, even if it is short
     * (for example 4 rows), so the end is found only when the following page comes back empty.
     */
    public void setData(List<LaywertCommentListBean.DataBean> dataBeans) {
        if (page == 1) {
            if (dataBeans.size() > 0) {
                commentAdepter.setNewData(dataBeans);
                if (dataBeans.size() < 10) {
                    commentAdepter.loadMoreEnd();
                }
            } else {
                commentAdepter.setNewData(new ArrayList<>());
                commentAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无搜索数据"));
            }
        } else {
            if (dataBeans.size() <= 0) {
                commentAdepter.loadMoreEnd();
            } else {
                commentAdepter.addData(dataBeans);
                commentAdepter.loadMoreComplete();
            }
        }
    }

    /**
     * Only finishes a refresh that is running, so load-more requests, which do not start one,
     * leave the layout alone.
     */
    public void dimiss() {
        if (smartRefresh.isRefreshing() && smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }


    /**
     * Builds one item_comment row per comment: avatar, nickname, text, and the score shown both as
     * "N分" text and on a rating bar.
     */
    class CommentAdepter extends BaseQuickAdapter<LaywertCommentListBean.DataBean, BaseViewHolder> {

        public CommentAdepter() {
            super(R.layout.item_comment);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LaywertCommentListBean.DataBean item) {
            // The image is loaded with the application context, not with the activity.
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), baseViewHolder.getView(R.id.head_img));
            baseViewHolder.setText(R.id.laywer_name_tv, item.getNickname());
            baseViewHolder.setText(R.id.laywer_content_tv, item.getContent());
            RotationRatingBar scaleRatingBar = baseViewHolder.getView(R.id.scaleRatingBar);
            baseViewHolder.setText(R.id.comment_fen_tv,item.getLawyer_score()+"分");
            // The row's rating bar takes the comment's lawyer_score, so each row shows that
            // comment's score and not the profile's overall score.
            scaleRatingBar.setRating(item.getLawyer_score());
            scaleRatingBar.setClickable(false);
        }
    }


}
