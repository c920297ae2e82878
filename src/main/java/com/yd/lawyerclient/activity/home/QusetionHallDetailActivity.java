/*
 * Shows one question-hall question: the asker, text, photos and reply count on top, and a paged
 * list of lawyer replies below that is filled only when the question is paid. On start it builds
 * both lists, then starts the question-detail request and the fee-settings request. The detail
 * response decides whether replies are fetched or a pay prompt is shown. The fee response supplies
 * the amounts the pay button passes to the payment screen. A shared page counter links refresh,
 * load-more and an EventBus event, each of which resets or advances it before requesting.
 */
package com.yd.lawyerclient.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.person.AppPayActivity;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.LaywerListResponseBean;
import com.yd.lawyerclient.bean.MoneyBean;
import com.yd.lawyerclient.bean.QuestionDetailBean;
import com.yd.lawyerclient.dialog.SatisfactionDialog;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.imagepreview.ImagePreviewManager;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QusetionHallDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    @BindView(R.id.fram_ll)
    FrameLayout fram_ll;
    @BindView(R.id.rv_photo_list)
    RecyclerView rv_photo_list;
    @BindView(R.id.pay_money_tv)
    TextView pay_money_tv;
    @BindView(R.id.laywer_response_count_tv)
    TextView laywer_response_count_tv;
    @BindView(R.id.question_content_tv)
    TextView question_content_tv;
    @BindView(R.id.solve_num_tv)
    TextView solve_num_tv;
    @BindView(R.id.question_time_tv)
    TextView question_time_tv;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.view_rela)
    RelativeLayout view_rela;
    @BindView(R.id.customer_ll)
    LinearLayout customer_ll;
    @BindView(R.id.solute_ll)
    LinearLayout solute_ll;
    @BindView(R.id.pay_rela)
    RelativeLayout pay_rela;
    /**
     * One-based number of the reply page last requested; page 1 replaces the list, and higher
     * pages are appended.
     */
    private int page = 1;
    /**
     * Overwritten in beforeSetView by the questionId extra, which is null if the intent lacks it;
     * sent as id in both the detail and reply requests.
     */
    private String questionId = "";
    /**
     * Set by getConfigerData and null until that request succeeds; the pay button refuses to
     * continue while it is null.
     */
    private MoneyBean moneyBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qusetion_hall_detail;
    }

    @Override
    protected void beforeSetView() {
        // Must be matched by the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        title_tv.setText("问题详情");
        questionId = getIntent().getStringExtra("questionId");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Only whether the type extra exists matters: any value shows customer_ll and hides
        // solute_ll.
        if (getIntent().getStringExtra("type") != null) {
            //说明是客户端回复的
            solute_ll.setVisibility(View.GONE);
            customer_ll.setVisibility(View.VISIBLE);
        } else {
            //律师端回复的
            solute_ll.setVisibility(View.VISIBLE);
            customer_ll.setVisibility(View.GONE);
        }

        // Both adapters must exist before getQuestionDetail, because its success callback writes
        // to photoAdepter and questionAdepter.
        initPhotoRv();
        initView();
        getQuestionDetail();
        //获取配置的数据
        getConfigerData();
    }

    private void initView() {
        initRv();
    }

    private QuestionAdepter questionAdepter;

    private void initRv() {
        questionAdepter = new QuestionAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(questionAdepter);
        questionAdepter.bindToRecyclerView(rv_list);
        questionAdepter.setNewData(new ArrayList<>());
        questionAdepter.setOnLoadMoreListener(this, rv_list);
        questionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, ""));
        questionAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Tapping click_tv opens the satisfaction dialog; it is the only child view that
                // convert registers.
                case R.id.click_tv:
                    //评价
                    showDialog();
                    break;
            }
        });
        // A pull restarts at page 1 and reloads the detail; the reply list is reloaded only if
        // that response reports the question as paid.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getQuestionDetail();

        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request and taken back if the request fails.
        page++;
        getLaywerResponseList();
    }

    @OnClick({R.id.back_ll, R.id.pay_tv})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back_ll:
                finish();
                break;
            case R.id.pay_tv:
                // A tap before the fee settings have loaded, or after that request failed, only
                // shows a toast.
                if (moneyBean == null) {
                    ToastHelper.show("数据异常");
                    return;
                }
                // The payment screen gets the question price, the amount charged and the member
                // discount from the fee settings, plus this question's id.
                startActivity(new Intent(this, AppPayActivity.class).putExtra("skip_type", "question_hall_details").
                        putExtra("pay_money", moneyBean.getData().getProblem_money()).
                        putExtra("rela_pay_money", moneyBean.getData().getPay_problem_money()).
                        putExtra("discount", moneyBean.getData().getMember_discount()).
                        putExtra("questionId", questionId));
                break;
        }
    }

    private void showDialog() {
        new SatisfactionDialog(this).show();
    }

    /**
     * The response is parsed twice: first into RequestBean for the code and message, then, on code
     * 200, into QuestionDetailBean for the fields. Code 410 and every other non-200 code both swap
     * the content frame for the empty layout showing the server message.
     */
    private void getQuestionDetail() {
        RequestBody body = JSONReqParams.construct()
                .put("id", questionId)
                .buildRequestBody();
        RetrofitHelper.getInstance().getLawsuitInfo(body).subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object t) {
                // The refresh indicator is stopped on success and on fault, so a pull that started
                // this request never keeps spinning.
                smartRefresh.finishRefresh();
                RequestBean requestBean = new Gson().fromJson(t.toString(), RequestBean.class);
                if (requestBean.getCode() == 410) {
                    toast(requestBean.getMsg());
                    fram_ll.setVisibility(View.GONE);
                    empty_ll.setVisibility(View.VISIBLE);
                    empty_tv.setText(requestBean.getMsg());
                } else if (requestBean.getCode() == 200) {
                    fram_ll.setVisibility(View.VISIBLE);
                    empty_ll.setVisibility(View.GONE);
                    QuestionDetailBean questionDetailBean = new Gson().fromJson(t.toString(), QuestionDetailBean.class);
                    int reply_num = questionDetailBean.getData().getReply_num();
                    int is_pay = questionDetailBean.getData().getIs_pay();
                    ImageUtil.loadImageMemory(ApplicationUtil.getContext(), questionDetailBean.getData().getAvatar(), head_img);
                    user_name_tv.setText(questionDetailBean.getData().getNickname());
                    question_time_tv.setText(questionDetailBean.getData().getCreate_time());
                    question_content_tv.setText(questionDetailBean.getData().getProblem());
                    solve_num_tv.setText("" + questionDetailBean.getData().getAnswer_num());
                    laywer_response_count_tv.setText("律师回复 ( " + reply_num + " )");
                    // is_pay above zero hides the pay bar and requests the current reply page.
                    // Otherwise the list is cleared and its empty view replaced by the pay prompt;
                    // with is_pay 0, for example, no reply request is made.
                    if (is_pay > 0) {
                        pay_rela.setVisibility(View.GONE);
                        getLaywerResponseList();
                    } else {
                        pay_rela.setVisibility(View.VISIBLE);
                        questionAdepter.setNewData(new ArrayList<>());
                        questionAdepter.setEmptyView(RvManagerHelper.getInstance().getNoPayView(QusetionHallDetailActivity.this, "付费后才能查看律师详细解答哦~"));
                    }

                    // Photos are replaced, not appended, on every successful load, so a refresh
                    // never duplicates them.
                    photoAdepter.setNewData(questionDetailBean.getData().getPic());


                } else {
                    fram_ll.setVisibility(View.GONE);
                    empty_ll.setVisibility(View.VISIBLE);
                    empty_tv.setText(requestBean.getMsg());
                    toast(requestBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                smartRefresh.finishRefresh();
            }
        }));
    }

    /**
     * 获取配置数据
     */
    private void getConfigerData() {
        RetrofitHelper.getInstance().appGetUserFeeConfigData().subscribe(new BaseObserver(this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object t) {
                try {
                    RequestBean requestBean = new Gson().fromJson(t.toString(), RequestBean.class);
                    // The fee response must carry RequestUtils.reuqestStatus before it is parsed
                    // into moneyBean; any other code only shows the message.
                    if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                        toast(requestBean.getMsg());
                        return;
                    }
                    moneyBean = new Gson().fromJson(t.toString(), MoneyBean.class);
                    pay_money_tv.setText(moneyBean.getData().getProblem_money());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        // ThreadMode.MAIN delivers the event on the main thread, so views can be updated. Only
        // QUESTION_HALL_DETAILS is handled: it restarts at page 1 and reloads the detail, which
        // reloads replies if the question is paid.
        switch (event) {
            case QUESTION_HALL_DETAILS:
                page = 1;
                getQuestionDetail();
                break;
        }

    }

    //获取律师答复
    private void getLaywerResponseList() {
        RequestBody body = JSONReqParams.construct()
                .put("id", questionId)
                .put("page", page)
                .buildRequestBody();
        // The success and fault paths both stop any running refresh through dimiss.
        RetrofitHelper.getInstance().getLawsuitReplyList(body).subscribe(new BaseObserver(this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object t) {
                dimiss();
                RequestBean requestBean = new Gson().fromJson(t.toString(), RequestBean.class);
                // A non-success code counts as a failed page, so a load-more page is taken back
                // just as for a network fault.
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    loadMoreFail();
                    return;
                }
                LaywerListResponseBean laywerListResponseBean = new Gson().fromJson(t.toString(), LaywerListResponseBean.class);
                setData(laywerListResponseBean.getData(), questionAdepter);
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
        // A failure on page 1 changes neither the page number nor the footer.
        if (page > 1) {
            page--;
            questionAdepter.loadMoreFail();
        }
    }

    /**
     * 数据显示处理
     *
     * @param list
     * @param adapter
     */
    public void setData(List<LaywerListResponseBean.DataBean> list, BaseQuickAdapter adapter) {
        // Page 1 replaces the list, and fewer than 10 rows marks the end, so with 7 replies the
        // end footer shows at once. Later pages append and keep load-more open until a page comes
        // back empty. With 23 replies served 10 per page, page 3 adds 3 rows and only the empty
        // page 4 ends loading.
        if (page == 1) {
            if (list.size() > 0) {
                adapter.setNewData(list);
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setNewData(new ArrayList());
                // An empty first page clears the list and shows an empty view with a no-lawyers
                // message.
                adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无律师数据~"));
            }
        } else {
            if (list.size() <= 0) {
                adapter.loadMoreEnd();// 数据全部加载完毕
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        }
    }

    public void dimiss() {
        // Exceptions from the refresh layout are caught and printed, so they never break response
        // handling.
        try {
            if (smartRefresh.isRefreshing() && smartRefresh != null) {
                smartRefresh.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PhotoAdepter photoAdepter;

    private void initPhotoRv() {
        photoAdepter = new PhotoAdepter();
        // Photos are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_photo_list.setLayoutManager(gridLayoutManager);
        rv_photo_list.setAdapter(photoAdepter);
        photoAdepter.bindToRecyclerView(rv_photo_list);

        photoAdepter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a photo opens the preview over the adapter's full image list at the tapped
            // position, passing the grid manager and the photo_image id along with it.
            ImagePreviewManager.getInstance().BrowerseImageListString(this, photoAdepter.getData(), gridLayoutManager, R.id.photo_image, position);

        });

    }

    class PhotoAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PhotoAdepter() {
            super(R.layout.item_question_photo);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item,helper.getView(R.id.photo_image));
        }
    }

    public class QuestionAdepter extends BaseQuickAdapter<LaywerListResponseBean.DataBean, BaseViewHolder> {

        public QuestionAdepter() {
            super(R.layout.question_adepter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LaywerListResponseBean.DataBean item) {
            helper.addOnClickListener(R.id.click_tv);
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), helper.getView(R.id.user_head_img));
            helper.setText(R.id.name_tv, item.getReal_name());
            helper.setText(R.id.create_time_tv, item.getCreate_time());
            helper.setText(R.id.content_tv, item.getReply_content());
            // click_tv becomes INVISIBLE, so the row keeps its space but the rating action is not
            // shown.
            helper.setVisible(R.id.click_tv, false);

        }
    }
}
