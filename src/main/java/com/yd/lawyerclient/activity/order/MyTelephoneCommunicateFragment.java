/*
 * Shows a paged list of orders of one type, loaded from the server on pull-down, on load-more at
 * the list's end, after login or registration, and on a list-update event. A shared page counter
 * drives each request. getOrderList snapshots it as the asked-for page, and the response handlers
 * compare that snapshot with the current counter to decide whether to drop, roll back or apply the
 * result. setData then replaces the list for page 1 or appends for later pages, and sets the
 * adapter's load-more footer. The fragment registers for EventBus events in init and unregisters
 * in onDestroyView.
 */
package com.yd.lawyerclient.activity.order;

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
 * Implements RequestLoadMoreListener so the adapter calls onLoadMoreRequested when the user
 * scrolls to the end of a list that has not been marked as ended.
 */
public class MyTelephoneCommunicateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private TelephoneCommunicateAdepter telephoneCommunicateAdepter;
    /**
     * Next page number to request, counted from 1; every reload path resets it to 1, load-more
     * moves it forward, and a load-more failure moves it back.
     */
    private int page =1;
    /**
     * Order type taken from the arguments and sent as the "type" field of every request.
     */
    private int requestType;

    /**
     * requestType is kept in the arguments, so it is restored if the system recreates the fragment.
     */
    public static MyTelephoneCommunicateFragment getInstence(int requestType){
        MyTelephoneCommunicateFragment myTelephoneCommunicateFragment = new MyTelephoneCommunicateFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("requestType",requestType);
        myTelephoneCommunicateFragment.setArguments(arguments);
        return myTelephoneCommunicateFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_questions_fragment_layout;
    }

    @Override
    public void init(View view) {
        // Read before any request is built, since getOrderList sends it; register and initRv also
        // come before the first load because the response handlers use the adapter.
        requestType = getArguments().getInt("requestType");
        EventBus.getDefault().register(this);
        initRv();
        // When not logged in nothing is fetched here; the LGOINSUCCESS or REGISTERSUCCESS event
        // triggers the first load instead.
        if(LoginUtilsManager.getInstance().loginSuccessNew()){
            getOrderList();
        }

    }

    /**
     * Public reload from page 1, the same as a pull-down.
     */
    public void refresh(){
        page =1;
        getOrderList();
    }

    private void initRv(){
        telephoneCommunicateAdepter = new TelephoneCommunicateAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(telephoneCommunicateAdepter);
        telephoneCommunicateAdepter.bindToRecyclerView(rv_list);
        telephoneCommunicateAdepter.setOnLoadMoreListener(this,rv_list);
        // Starts from an empty list so the empty view set next shows until data arrives.
        telephoneCommunicateAdepter.setNewData(new ArrayList<>());
        telephoneCommunicateAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无订单数据"));
        telephoneCommunicateAdepter.setOnItemClickListener((adapter, view, position) -> {
            // Posts JGMESSAGECOUNT, then opens the tapped order by passing its id as a string,
            // together with the "telephone_communication" tag.
            EventBus.getDefault().post(EventConfig.JGMESSAGECOUNT);
            OrderListBean.DataBean dataBean = telephoneCommunicateAdepter.getData().get(position);
            CommonManagerUtils.getInstance().start(getActivity(),dataBean.getId()+"","telephone_communication");
        });
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getOrderList();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; a failed request takes it back.
        page++;
        getOrderList();
    }

    private void getOrderList(){
        // Snapshot of the page this request is for, because page itself may change before the
        // response arrives. Example: page 2 is requested, then a pull-down sets page to 1 and
        // reloads; when the page-2 answer comes, 2 > 1 and it is discarded.
        int asked = page;
        RequestBody body = JSONReqParams.construct()
                .put("page",page)
                .put("type",requestType)
                .buildRequestBody();
        // Both outcomes call dimiss() so the pull-to-refresh spinner always stops; a later page that
        // fails is offered again from the load-more footer. The answer to a later page asked for
        // before a reload from page 1 is dropped, as the reload replaces the list.
        RetrofitHelper.getInstance().getOrderList(body).subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object data) {
                if(asked > page){
                    return;
                }
                dimiss();
                // The body is parsed once as RequestBean only to check the status code, then again
                // as OrderListBean for the list.
                RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                if(requestBean.getCode()!=RequestUtils.reuqestStatus){
                    toast(requestBean.getMsg());
                    loadMoreFail(asked);
                    return;
                }
                OrderListBean orderListBean = new Gson().fromJson(data.toString(), OrderListBean.class);
                setData(asked,orderListBean.getData());
            }
            @Override
            public void onFault(String errorMsg) {
                dimiss();
                loadMoreFail(asked);
            }
        }));
    }

    /** The later page now asked for did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail(int asked){
        // Rolls back only when this was a later page and page has not moved since. Example: asked
        // 3 with page 3 gives page 2 and a retry footer; a failed page 1 leaves page at 1 and the
        // list unchanged.
        if(asked > 1 && asked == page){
            page--;
            telephoneCommunicateAdepter.loadMoreFail();
        }
    }

    /**
     * Decides replace versus append from the page the request asked for.
     */
    public void setData(int asked,List<OrderListBean.DataBean> dataBeans){
        // Page 1 replaces the whole list, and a page of fewer than 10 items is taken as the last
        // one. Example: 7 items replace the list and end load-more, while 10 items leave it on so
        // the next scroll asks for page 2.
        if(asked == 1){ //传过来的订单为空或不为空
            if(dataBeans.size()>0){ //不为空
                telephoneCommunicateAdepter.setNewData(dataBeans);
                if(dataBeans.size()<10){
                    telephoneCommunicateAdepter.loadMoreEnd();
                }
            }else{ //为空
                telephoneCommunicateAdepter.setNewData(new ArrayList<>());
                telephoneCommunicateAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无订单数据"));
            }
        }else{ //加载更多
            // A later page that comes back empty ends load-more; a non-empty one is appended and
            // the footer is reset for the next scroll, whatever its size.
            if(dataBeans.size()<=0){
                telephoneCommunicateAdepter.loadMoreEnd();
            }else{
                telephoneCommunicateAdepter.addData(dataBeans);
                telephoneCommunicateAdepter.loadMoreComplete();
            }
        }
    }

    public void dimiss(){
        // Stops the spinner only if it is running, and skips this when the view field is null.
        if(smartRefresh!=null && smartRefresh.isRefreshing()){
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in init; without it EventBus would keep delivering events to this
        // fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Each of the three handled events restarts from page 1; any other EventConfig value is
        // ignored.
        switch (eventConfig) {

            case TELEPHONELIST:
                page = 1;
                getOrderList();
                break;
            case LGOINSUCCESS:  // 登录成功
                page = 1;
                getOrderList();
                break;
            case REGISTERSUCCESS:  //注册登录
                page = 1;
                getOrderList();
                break;
        }
    }

    /**
     * Row adapter that fills one item_question_fragment layout per order.
     */
    class TelephoneCommunicateAdepter extends BaseQuickAdapter<OrderListBean.DataBean,BaseViewHolder>{

        public TelephoneCommunicateAdepter(){
            super(R.layout.item_question_fragment);
        }

        @Override
        protected void convert(BaseViewHolder helper,OrderListBean.DataBean item) {
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(),
                    item.getAvatar(),
                    helper.getView(R.id.head_img));
            helper.setText(R.id.user_name_tv,item.getNickname());
            helper.setText(R.id.create_time_tv,item.getCreate_time());
            helper.setText(R.id.solve_count_tv,item.getAnswer_num());
            helper.setText(R.id.content_tv,item.getProblem());
            // A non-zero reply_id selects the processed icon; zero selects the untreated one.
            if(item.getReply_id()!=0){ //已回复
                helper.setImageResource(R.id.state_img,R.drawable.processed);
            }else{
                helper.setImageResource(R.id.state_img,R.drawable.untreated);
            }
        }
    }

}
