/*
 * Shows one of the user's own consultation orders (question, answer, phone call or lawsuit) with
 * its header details, attached photos and a paged list of lawyer replies. getOrderInfo loads the
 * order, fills the header, picks and builds the reply adapter for the order type on the first
 * load, and then chains into getLaywerResponseList. Pull-to-refresh, a posted comment, a chosen
 * reply and a payment-success event all reset page to 1 and rerun getOrderInfo. The page, type,
 * orderStatus and isFirst fields are shared by the request callbacks, the adapters' row binding
 * and the load-more paging.
 */
package com.yd.lawyerclient.activity.laywer;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.person.AppPayActivity;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.LaywerListResponseBean;
import com.yd.lawyerclient.bean.OrderDetailBean;
import com.yd.lawyerclient.dialog.CommentDialog;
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
import com.yd.lawyerclient.utils.UpdateManagerUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.imagepreview.ImagePreviewManager;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：诉讼提问详情
 */
public class LawsuitDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.customer_money_tv)
    TextView customer_money_tv;
    @BindView(R.id.create_time_tv)
    TextView create_time_tv;
    @BindView(R.id.titleN_tv)
    TextView titleN_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.laywer_response_num_tv)
    TextView laywer_response_num_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.main_ll)
    CoordinatorLayout main_ll;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rv_photo_list)
    RecyclerView rv_photo_list;
    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;
    @BindView(R.id.user_phone_name_tv)
    TextView user_phone_name_tv;
    @BindView(R.id.user_phone_tv)
    TextView user_phone_tv;
    @BindView(R.id.state_img)
    ImageView state_img;
    private String orderId;
    private OrderDetailBean orderDetailBean;
    private QuestnAdepter questnAdepter;
    private TelephoneAdepter telephoneAdepter;
    private PlayLawsuitAdepter playLawsuitAdepter;
    private Photo_Adepter photo_adepter;
    private int orderStatus = -1;
    private String pageType;
    private boolean isFirst = true;

    @Override
    protected void beforeSetView() {
        // empty_tv is already used here, so the view bindings must be in place before this method
        // runs.
        empty_tv.setText("正在加载数据");

        // Registered here and unregistered in onDestroy, so onEvent only receives events while
        // this screen exists.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Order matters: initView reads orderId from the intent and initPhotoRv creates
        // photo_adepter, and getOrderInfo's success callback needs both.
        initView();
        initPhotoRv();
        getOrderInfo();

    }

    private void initView() {
        // The order id from the intent is the key sent with every request on this screen: order
        // details, replies, comments and reply selection.
        orderId = getIntent().getStringExtra("id");
        pageType = getIntent().getStringExtra("pageType");
        // A pull refresh goes back to page 1 and reloads the order first, which then reloads the
        // reply list from page 1.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                getOrderInfo();

            }
        });
    }

    /**
     * List setup for type 4 orders. It takes over the shared rv_list, so only one of the three
     * reply adapters is ever attached.
     */
    private void initLaysuitRv() {
        playLawsuitAdepter = new PlayLawsuitAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(playLawsuitAdepter);
        playLawsuitAdepter.bindToRecyclerView(rv_list);
        playLawsuitAdepter.setNewData(new ArrayList<>());
        playLawsuitAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无律师数据~"));
        // Each reply adapter registers this activity as its load-more listener, so reaching the
        // list footer calls onLoadMoreRequested.
        playLawsuitAdepter.setOnLoadMoreListener(this, rv_list);

        //设置点击事件
        playLawsuitAdepter.setOnItemChildClickListener((adapter, view, i) -> {
            //1.选择诉讼律师
            LaywerListResponseBean.DataBean dataBean = playLawsuitAdepter.getData().get(i);

            switch (view.getId()) {
                case R.id.click_tv:
                    // Opens payment for the tapped lawyer's offer, passing the offer as both
                    // amounts plus the reply id and order id. The screen reloads later only when a
                    // PAY_DAGUAN_SI_SUCCESS event arrives.
                    startActivity(new Intent(this, AppPayActivity.class)
                            .putExtra("pay_money", dataBean.getOffer())
                            .putExtra("rela_pay_money", dataBean.getOffer())
                            .putExtra("questionId", dataBean.getReply_id() + "")
                            .putExtra("id", orderId)
                            .putExtra("skip_type", "pay_da_guan_si"));
                    break;
                case R.id.tvComment: {
                    // When orderStatus is 2 the row already shows "已评价", so a tap on it opens no
                    // comment dialog.
                    if (orderStatus != 2) {
                        showCommentView();
                    }
                }
                break;
            }
        });
    }

    @OnClick({R.id.back_ll, R.id.call_phone_tv})
    public void OnViewClicked(View  view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.call_phone_tv:
                // The phone button does nothing until order details have loaded once.
                if (orderDetailBean == null) {
                    return;
                }
                UpdateManagerUtils.getInstance().callPhone(LawsuitDetailActivity.this, orderDetailBean.getData().getPhone());
                break;
        }
    }

    /**
     * Used only for the order's day_msg text, shown once on the first successful load of type 1 or
     * 3 orders.
     */
    private void showDialog(String msg) {
        SatisfactionDialog satisfactionDialog = new SatisfactionDialog(this);
        satisfactionDialog.setContent(msg);
        satisfactionDialog.show();
    }

    /**
     * List setup for type 3 orders. Tapping a reply's select button sends it to
     * setLawsuitReplySelect instead of opening payment.
     */
    private void initTelephoneRv() {
        telephoneAdepter = new TelephoneAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(telephoneAdepter);
        telephoneAdepter.bindToRecyclerView(rv_list);
        telephoneAdepter.setNewData(new ArrayList<>());
        telephoneAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无律师数据"));
        telephoneAdepter.setOnLoadMoreListener(this, rv_list);

        //设置点击事件
        telephoneAdepter.setOnItemChildClickListener((adapter, view, i) -> {
            //1.选择诉讼律师
            if (view.getId() == R.id.click_tv) {
                String reply_id = telephoneAdepter.getData().get(i).getReply_id() + "";
                setLawsuitReplySelect(reply_id);
            } else if (view.getId() == R.id.tvComment) {
                if (orderStatus != 2) {
                    showCommentView();
                }
            }
        });
    }

    /**
     * The dialog's float rating is rounded to a whole score, for example 3.5 becomes 4 and 4.4
     * becomes 4, before commitComment sends it.
     */
    private void showCommentView() {
        CommentDialog commentDialog = new CommentDialog(this);
        commentDialog.setCommentCallBack((rating, contentString, dialog) ->
                commitComment(Math.round(rating) + "", contentString, dialog));
        commentDialog.show();
    }

    /**
     * 提交评论
     *
     * @param score
     * @param contentString
     * @param dialog
     */
    private void commitComment(String score, String contentString, Dialog dialog) {
        // Sends the order id with the rounded score and the comment text.
        RequestBody requestBody = JSONReqParams.construct()
                .put("id", orderId)
                .put("score", score)
                .put("content", contentString)
                .buildRequestBody();
        RetrofitHelper.getInstance().setLawyerScore(requestBody).subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object json) {
                RequestBean requestBean = new Gson().fromJson(json.toString(), RequestBean.class);
                // On success the order and reply list reload from page 1 so the selected row can
                // show its rated state, and the dialog closes. On a failure code the dialog stays
                // open for another try.
                if (requestBean.getCode() == RequestUtils.reuqestStatus) {
                    page = 1;
                    getOrderInfo();
                    dialog.dismiss();
                } else {
                    toast(requestBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * List setup for type 1 and type 2 orders. The selection and comment taps work the same way as
     * in initTelephoneRv.
     */
    private void initRv() {
        questnAdepter = new QuestnAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(questnAdepter);
        questnAdepter.bindToRecyclerView(rv_list);
        questnAdepter.setNewData(new ArrayList<>());
        questnAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无律师数据"));
        questnAdepter.setOnLoadMoreListener(this, rv_list);

        //设置点击事件
        questnAdepter.setOnItemChildClickListener((adapter, view, i) -> {
            //1.选择诉讼律师
            if (view.getId() == R.id.click_tv) {
                String reply_id = questnAdepter.getData().get(i).getReply_id() + "";
                setLawsuitReplySelect(reply_id);
            } else if (view.getId() == R.id.tvComment) {
                if (orderStatus != 2) {
                    showCommentView();
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lawsuit_detail;
    }

    /**
     * Reply-list page number, starting at 1. onLoadMoreRequested raises it, loadMoreFail takes it
     * back, and every full reload resets it to 1.
     */
    private int page = 1;
    /**
     * The order type copied from the last loaded order. It decides which adapter receives reply
     * data. It stays -1 until the first successful load.
     */
    private int type = -1;

    /**
     * 获取诉讼回复列表
     */
    private void getLaywerResponseList() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("id", orderId)
                .put("page", page)
                .buildRequestBody();
        // A reply page is requested with the order id and the current page value.
        RetrofitHelper.getInstance().getLawsuitReplyList(requestBody).subscribe(new BaseObserver(this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object json) {
                // Ends any pull-refresh animation, whatever the outcome.
                dimiss();
                RequestBean requestBean = new Gson().fromJson(json.toString(), RequestBean.class);
                // The body is first read as a RequestBean only to check the status code. It is
                // parsed as LaywerListResponseBean only after that check passes.
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    loadMoreFail();
                    return;
                }
                LaywerListResponseBean laywerListResponseBean = new Gson().fromJson(json.toString(), LaywerListResponseBean.class);
                //1.提问2解答3电话沟通4打官司
                if (type == 1 || type == 2) {
                    setData(laywerListResponseBean.getData(), questnAdepter);
                } else if (type == 3) {
                    setData(laywerListResponseBean.getData(), telephoneAdepter);
                } else if (type == 4) {
                    setData(laywerListResponseBean.getData(), playLawsuitAdepter);
                }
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
        // On page 1 there is no load-more footer to reset, so a failed first page changes nothing
        // here.
        if (page > 1) {
            page--;
            ((BaseQuickAdapter<?, ?>) rv_list.getAdapter()).loadMoreFail();
        }
    }

    /**
     * 设置数据
     *
     * @param mList
     */
    public void setData(List<LaywerListResponseBean.DataBean> mList, BaseQuickAdapter adepter) {
        // Page 1 replaces the list contents. Fewer than 10 rows ends paging at once: 7 rows calls
        // loadMoreEnd, while 10 rows keeps the footer so the next scroll asks for page 2.
        if (page == 1) {
            if (mList.size() > 0) {
                adepter.setNewData(mList);
                if (mList.size() < 10) {
                    adepter.loadMoreEnd();
                }
            } else {
                // An empty first page clears the old rows and shows the "no lawyer data" empty
                // view.
                adepter.setNewData(new ArrayList<>());
                adepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(LawsuitDetailActivity.this, "暂无律师数据~"));
            }
        } else {
            // Later pages append rows. An empty later page ends paging, even if the page before it
            // was full.
            if (mList.size() > 0) {
                adepter.addData(mList);
                adepter.loadMoreComplete();
            } else {
                adepter.loadMoreEnd();
            }
        }
    }

    /**
     * Finishes the pull-to-refresh animation only if one is running.
     */
    public void dimiss() {
        if (smartRefresh.isRefreshing() && null != smartRefresh) {
            smartRefresh.finishRefresh();
        }
    }

    /**
     * 获取个人订单详情
     */
    private void getOrderInfo() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("id", orderId)
                .buildRequestBody();
        // Drives the whole screen. Callers that want a fresh list set page to 1 before calling
        // this, because the reply request at the end uses the current page.
        RetrofitHelper.getInstance().getMyOrderInfo(requestBody).subscribe(new BaseObserver(LawsuitDetailActivity.this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object json) {
                RequestBean requestBean = new Gson().fromJson(json.toString(), RequestBean.class);
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    // A failure code swaps the content for the empty panel with a retry hint. No
                    // reply request follows.
                    empty_tv.setText("加载数据失败,刷新试试~");
                    empty_ll.setVisibility(View.VISIBLE);
                    dimiss();
                    main_ll.setVisibility(View.GONE);
                    toast(requestBean.getMsg());
                    return;
                }
                empty_ll.setVisibility(View.GONE);
                main_ll.setVisibility(View.VISIBLE);
                orderDetailBean = new Gson().fromJson(json.toString(), OrderDetailBean.class);
                // Fills the header photo grid from the order's picture list on every load.
                photo_adepter.setNewData(orderDetailBean.getData().getPic());
                ImageUtil.loadImageMemory(ApplicationUtil.getContext(), orderDetailBean.getData().getAvatar(), head_img);
                user_name_tv.setText(orderDetailBean.getData().getNickname());
                create_time_tv.setText(orderDetailBean.getData().getCreate_time());

                titleN_tv.setText(orderDetailBean.getData().getName());
                content_tv.setText(orderDetailBean.getData().getProblem());
                // The label shows the reply count from the order record, not the number of rows
                // loaded.
                laywer_response_num_tv.setText("律师回复（" + orderDetailBean.getData().getReply_num() + " )");
                customer_money_tv.setText("¥ " + orderDetailBean.getData().getPay_money());
                //1.提问2解答3电话沟通4打官司
                if (orderDetailBean.getData().getType() == 1 || orderDetailBean.getData().getType() == 3) {
                    if (!TextUtils.isEmpty(orderDetailBean.getData().getDay_msg()) && isFirst) {
                        showDialog(orderDetailBean.getData().getDay_msg());
                    }
                }


                // type must be set before getLaywerResponseList runs, because the reply callback
                // uses it to pick the target adapter.
                type = orderDetailBean.getData().getType();
                if (type != 2) {
                    // A non-zero reply_id on the order picks the processed badge; zero picks the
                    // untreated badge. Type 2 orders leave the badge image unchanged.
                    if (orderDetailBean.getData().getReply_id() != 0) {
                        state_img.setImageResource(R.drawable.processed);
                    } else {
                        state_img.setImageResource(R.drawable.untreated);
                    }
                }

                if (orderDetailBean.getData().getType() == 1) {
                    ((TextView) findViewById(R.id.title_tv)).setText("我的提问");
                    titleN_tv.setVisibility(View.VISIBLE);
                    phone_ll.setVisibility(View.GONE);
                    // Adapters are built only on the first successful load. Later refreshes reuse
                    // them and only replace their data.
                    if (isFirst)
                        initRv();
                } else if (orderDetailBean.getData().getType() == 2) {
                    titleN_tv.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.title_tv)).setText("我看的解答");
                    phone_ll.setVisibility(View.GONE);
                    if (isFirst)
                        initRv();
                } else if (orderDetailBean.getData().getType() == 3) {
                    titleN_tv.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.title_tv)).setText("电话沟通");
                    phone_ll.setVisibility(View.VISIBLE);
                    // The phone line is built as HTML so the label and the number can have
                    // different colors.
                    user_phone_tv.setText(Html.fromHtml("<font color='#333333'>电话: </font><font color='#666666'>" + orderDetailBean.getData().getPhone() + "</font>"));
                    // Type 3 shows only the phone number; type 4 also puts the order name in the
                    // name view and hides the title.
                    user_phone_name_tv.setVisibility(View.GONE);
                    if (isFirst)
                        initTelephoneRv();
                } else if (orderDetailBean.getData().getType() == 4) {
                    titleN_tv.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.title_tv)).setText("打官司");
                    phone_ll.setVisibility(View.VISIBLE);
                    user_phone_name_tv.setText(orderDetailBean.getData().getName());
                    user_phone_tv.setText(Html.fromHtml("<font color='#333333'>电话: </font><font color='#666666'>" + orderDetailBean.getData().getPhone() + "</font>"));
                    if (isFirst)
                        initLaysuitRv();
                }
                // orderStatus is updated before the reply request, so rows bound from its response
                // already use the new status for their visibility rules.
                orderStatus = orderDetailBean.getData().getOrder_status();
                isFirst = false;
                // The reply list always loads after the order details, so type and orderStatus are
                // set before any reply row is bound.
                getLaywerResponseList();
            }

            @Override
            public void onFault(String errorMsg) {
                // A network-level failure shows the error text in the empty panel and hides the
                // main content.
                empty_tv.setText("加载数据失败,失败原因:" + errorMsg);
                empty_ll.setVisibility(View.VISIBLE);
                main_ll.setVisibility(View.GONE);
                dimiss();
            }
        }));
    }

    //加载数据
    @Override
    public void onLoadMoreRequested() {
        // page advances before the request and is taken back if the request fails.
        page++;
        getLaywerResponseList();
    }


    /**
     * 初始化一个rv
     */
    private void initPhotoRv() {
        // The header photo grid has three columns. Tapping an image opens a preview of the whole
        // list, starting at the tapped position.
        photo_adepter = new Photo_Adepter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_photo_list.setLayoutManager(gridLayoutManager);
        rv_photo_list.setAdapter(photo_adepter);
        photo_adepter.bindToRecyclerView(rv_photo_list);

        photo_adepter.setOnItemClickListener((adapter, view, i) -> {
            // The preview gets the layout manager and the photo_image view id to locate the tapped
            // cell.
            ImagePreviewManager.getInstance().BrowerseImageListString(this, photo_adepter.getData(), gridLayoutManager, R.id.photo_image, i);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in beforeSetView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            // Only a PAY_DAGUAN_SI_SUCCESS event is handled; it reloads the order and the replies
            // from page 1. Other events are ignored.
            case PAY_DAGUAN_SI_SUCCESS:
                page = 1;
                getOrderInfo();
                break;
        }
    }


    /**
     * 选择诉讼律师
     */
    private void setLawsuitReplySelect(String reply_id) {
        // Sends the chosen reply id with the order id.
        RequestBody requestBody = JSONReqParams.construct()
                .put("reply_id", reply_id)
                .put("id", orderId)
                .buildRequestBody();
        RetrofitHelper.getInstance().setLawsuitReplySelect(requestBody).subscribe(new BaseObserver(LawsuitDetailActivity.this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object json) {
                RequestBean requestBean = new Gson().fromJson(json.toString(), RequestBean.class);
                if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                    toast(requestBean.getMsg());
                    return;
                }
                // A successful selection reloads everything from page 1 so the badge, orderStatus
                // and the row buttons reflect the choice.
                page = 1;
                getOrderInfo();
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * Reply rows for type 1 and type 2 orders. It reads orderDetailBean, which is always set
     * before any rows are added, because replies load only after the order.
     */
    public class QuestnAdepter extends BaseQuickAdapter<LaywerListResponseBean.DataBean, BaseViewHolder> {
        public QuestnAdepter() {
            super(R.layout.question_adepter_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, LaywerListResponseBean.DataBean item) {
            // Child-click registration is what makes click_tv and tvComment reach the activity's
            // item-child click listener.
            holder.addOnClickListener(R.id.click_tv);
            holder.addOnClickListener(R.id.tvComment);
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.user_head_img));
            holder.setText(R.id.name_tv, item.getReal_name());
            holder.setText(R.id.create_time_tv, item.getCreate_time());
            holder.setText(R.id.content_tv, item.getReply_content());

            // Type 2 orders hide the badge, the comment button and the select button on every row,
            // whatever the status.
            if (orderDetailBean.getData().getType() == 2) {
                holder.setGone(R.id.state_img, false);
                holder.setGone(R.id.tvComment, false);
                holder.setGone(R.id.click_tv, false);
            } else {
                // Status 0 shows the select button on rows not yet chosen. Status 1 shows the
                // badge and the comment button on the chosen row. Status 2 relabels the chosen
                // row's comment button as already rated. For statuses outside 0 to 2 no visibility
                // is set.
                if (orderStatus == 0) {
                    if (item.getIs_select() != 1) {
                        //未选择
                        holder.setGone(R.id.click_tv, true);
                        holder.setGone(R.id.state_img, false);
                        holder.setGone(R.id.tvComment, false);
                    } else {
                        holder.setGone(R.id.click_tv, false);
                        holder.setGone(R.id.state_img, false);
                        holder.setGone(R.id.tvComment, false);
                    }
                } else if (orderStatus == 1) {
                    if (item.getIs_select() != 1) {
                        holder.setGone(R.id.state_img, false);
                        holder.setGone(R.id.tvComment, false);
                        holder.setGone(R.id.click_tv, false);
                    } else {
                        holder.setGone(R.id.state_img, true);
                        holder.setGone(R.id.tvComment, true);
                        holder.setGone(R.id.click_tv, false);
                    }
                } else if (orderStatus == 2) {
                    if (item.getIs_select() != 1) {
                        holder.setGone(R.id.state_img, false);
                        holder.setGone(R.id.tvComment, false);
                        holder.setGone(R.id.click_tv, false);
                    } else {
                        holder.setGone(R.id.tvComment, true);
                        holder.setText(R.id.tvComment, "已评价");
                        holder.setGone(R.id.state_img, true);
                        holder.setGone(R.id.click_tv, false);
                    }
                }
            }
        }
    }

    /**
     * Reply rows for type 3 orders. Each row has its own three-column grid of reply photos,
     * rebuilt on every bind.
     */
    public class TelephoneAdepter extends BaseQuickAdapter<LaywerListResponseBean.DataBean, BaseViewHolder> {
        public TelephoneAdepter() {
            super(R.layout.telephone_adepter_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, LaywerListResponseBean.DataBean item) {
            holder.addOnClickListener(R.id.click_tv);
            holder.addOnClickListener(R.id.tvComment);
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.user_head_img));
            holder.setText(R.id.user_name_tv, item.getReal_name());
            holder.setText(R.id.create_time_tv, item.getCreate_time());

            //初始化一个rv
            RecyclerView rv_photo_list = holder.getView(R.id.photo_rv_list);
            // A fresh adapter and layout manager are created for each bind, so a recycled row
            // never shows the photos of its previous reply.
            PhotoAdepter photo_adepter = new PhotoAdepter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LawsuitDetailActivity.this, 3);
            rv_photo_list.setLayoutManager(gridLayoutManager);
            rv_photo_list.setAdapter(photo_adepter);
            photo_adepter.bindToRecyclerView(rv_photo_list);
            photo_adepter.setNewData(item.getReplay_pic());

            photo_adepter.setOnItemClickListener((adapter, view, i) -> {
                ImagePreviewManager.getInstance().BrowerseImageListString(LawsuitDetailActivity.this, photo_adepter.getData(), gridLayoutManager, R.id.photo_image, i);
            });

            // Same status and selection visibility rules as QuestnAdepter, with no special case
            // for type.
            if (orderStatus == 0) {
                if (item.getIs_select() != 1) {
                    //未选择
                    holder.setGone(R.id.click_tv, true);
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);
                } else {
                    holder.setGone(R.id.click_tv, false);
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);

                }
            } else if (orderStatus == 1) {
                if (item.getIs_select() != 1) {
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);
                    holder.setGone(R.id.click_tv, false);
                } else {
                    holder.setGone(R.id.state_img, true);
                    holder.setGone(R.id.tvComment, true);
                    holder.setGone(R.id.click_tv, false);
                }
            } else if (orderStatus == 2) {
                if (item.getIs_select() != 1) {
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);
                    holder.setGone(R.id.click_tv, false);
                } else {
                    holder.setGone(R.id.tvComment, true);
                    holder.setText(R.id.tvComment, "已评价");
                    holder.setGone(R.id.state_img, true);
                    holder.setGone(R.id.click_tv, false);
                }
            }
        }
    }

    /**
     * Reply rows for type 4 orders, showing the lawyer's offer in yuan and a grid of contract
     * images.
     */
    public class PlayLawsuitAdepter extends BaseQuickAdapter<LaywerListResponseBean.DataBean, BaseViewHolder> {
        public PlayLawsuitAdepter() {
            super(R.layout.question_adepter_new_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, LaywerListResponseBean.DataBean item) {
            holder.addOnClickListener(R.id.click_tv);
            holder.addOnClickListener(R.id.tvComment);
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item.getAvatar(), holder.getView(R.id.user_head_img));
            holder.setText(R.id.user_name_tv, item.getReal_name());
            holder.setText(R.id.create_time_tv, item.getCreate_time());
            holder.setText(R.id.content_tv, item.getReply_content());
            holder.setText(R.id.say_price_tv, "报价：" + item.getOffer() + "元");

            //初始化一个rv
            RecyclerView recyclerView = holder.getView(R.id.contrct_rv_list);
            // Contract images use the same item layout as the header photos, rebuilt on every
            // bind.
            Photo_Adepter photo_adepter = new Photo_Adepter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LawsuitDetailActivity.this, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(photo_adepter);
            photo_adepter.bindToRecyclerView(recyclerView);
            photo_adepter.setNewData(item.getContract());

            photo_adepter.setOnItemClickListener((adapter, view, i) -> {
                ImagePreviewManager.getInstance().BrowerseImageListString(LawsuitDetailActivity.this, photo_adepter.getData(), gridLayoutManager, R.id.photo_image, i);
            });

            // The contract section is hidden when the reply has no contract images; getContract
            // must return a list, never null.
            if (item.getContract().size() > 0) {
                holder.setGone(R.id.contrct_ll, true);
            } else {
                holder.setGone(R.id.contrct_ll, false);
            }

            // Same status and selection visibility rules as the other reply adapters. Here the
            // select button on unchosen rows opens payment for the offer.
            if (orderStatus == 0) {
                if (item.getIs_select() != 1) {
                    //未选择
                    holder.setGone(R.id.click_tv, true);
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);
                } else {
                    holder.setGone(R.id.click_tv, false);
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);

                }
            } else if (orderStatus == 1) {
                if (item.getIs_select() != 1) {
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);
                    holder.setGone(R.id.click_tv, false);
                } else {
                    holder.setGone(R.id.state_img, true);
                    holder.setGone(R.id.tvComment, true);
                    holder.setGone(R.id.click_tv, false);
                }
            } else if (orderStatus == 2) {
                if (item.getIs_select() != 1) {
                    holder.setGone(R.id.state_img, false);
                    holder.setGone(R.id.tvComment, false);
                    holder.setGone(R.id.click_tv, false);
                } else {
                    holder.setGone(R.id.tvComment, true);
                    holder.setText(R.id.tvComment, "已评价");
                    holder.setGone(R.id.state_img, true);
                    holder.setGone(R.id.click_tv, false);
                }
            }
        }
    }

    /**
     * Photo cells for phone-call reply grids; it differs from Photo_Adepter only in its item
     * layout.
     */
    class PhotoAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PhotoAdepter() {
            super(R.layout.item_telephoe_photo);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // Each item is an image address string loaded into the cell's photo_image view.
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item, holder.getView(R.id.photo_image));
        }
    }

    /**
     * Photo cells for the header photo grid and the contract grids in PlayLawsuitAdepter.
     */
    class Photo_Adepter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Photo_Adepter() {
            super(R.layout.item_question_photo);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // The photo_image id used here is the same id passed to the preview manager when a
            // cell is tapped.
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item, holder.getView(R.id.photo_image));
        }
    }
}
