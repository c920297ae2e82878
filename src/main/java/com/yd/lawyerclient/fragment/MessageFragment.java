/*
 * Shows the signed-in user's messages as a paged list and lets the user open or delete one.
 * Pull-to-refresh, login, register and refresh events, and a successful delete all set page back
 * to 1 and call getMessageList; the load-more footer raises page first. Each reply goes through
 * setData, which replaces the list on page 1 and appends on later pages. The page field is the
 * only shared state: every request records the page it asked for, so a reply that arrives after
 * page has moved is dropped.
 */
package com.yd.lawyerclient.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.MessageDetailActivity;
import com.yd.lawyerclient.base.BaseFragment;
import com.yd.lawyerclient.bean.MessageListBean;
import com.yd.lawyerclient.dialog.MessageDialogView;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.RvManagerHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private MessageAdepter messageAdepter;

    /**
     * One-based page number of the newest request; it always holds the page that the next reply is
     * expected to fill.
     */
    int page=1;

    public  static MessageFragment getInstence(){
        return new MessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_layout;
    }

    @Override
    public void init(View view) {
        // This registration is paired with the unregister in onDestroyView, so onEvent only runs
        // between the two.
        EventBus.getDefault().register(this);
        initAdepter();
        // When this is false nothing is fetched, and the empty view stays until a login or
        // register event makes onEvent load page 1.
        if(LoginUtilsManager.getInstance().loginSuccessNew()){
            getMessageList();
        }
    }

    private void initAdepter() {
        messageAdepter=new MessageAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(messageAdepter);
        messageAdepter.bindToRecyclerView(rv_list);
        // Starting from an empty list makes the empty view set on the next line show until the
        // first reply arrives.
        messageAdepter.setNewData(new ArrayList<MessageListBean.DataBean>());
        messageAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无消息~"));
        messageAdepter.setOnLoadMoreListener(this,rv_list);
        messageAdepter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MessageListBean.DataBean dataBean=messageAdepter.getData().get(position);
                // The numeric nid is turned into a String by the concatenation, so the extra "id"
                // is always a String.
                startActivity(new Intent(getActivity(), MessageDetailActivity.class).putExtra("id",dataBean.getNid()+""));
            }
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Page goes back to 1 before the request, so setData replaces the list instead of
            // appending, and any later page still in flight is dropped.
            page=1;
            getMessageList();
        });

        messageAdepter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MessageListBean.DataBean dataBean=messageAdepter.getData().get(position);
                showMessageOutView(dataBean.getNid());
                // Returning true consumes the long press, so the item click does not follow it.
                return true;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is bumped before the request goes out and rolled back if the request fails.
        page++;
        getMessageList();
    }

    final void getMessageList(){
        // Example: load-more sets page to 2 and sends a request; a refresh then sets page to 1.
        // When the page-2 reply comes, asked is 2 and page is 1, so it is ignored.
        int asked = page;
        RequestBody requestBody = JSONReqParams.construct()
                .put("page", page)
                .buildRequestBody();
        RetrofitHelper.getInstance().getNewsList(requestBody).subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // This runs before the overtaken-reply check, so the refresh spinner stops even
                // when the reply is dropped.
                dimiss();
                // A later page that a refresh has overtaken is dropped.
                if(asked!=page) return;
                RequestBean requestBean=new Gson().fromJson(obj.toString(),RequestBean.class);
                // Only code 200 is parsed as a list; any other code shows the server message and
                // leaves the list untouched; a failed later page is asked for again from the footer.
                if(requestBean.getCode()==RequestUtils.reuqestStatus){
                    MessageListBean messageListBean=new Gson().fromJson(obj.toString(),MessageListBean.class);
                    setData(messageListBean.getData());
                }else {
                    toast(requestBean.getMsg());
                    loadMoreFail();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dimiss();
                if(asked==page) loadMoreFail();
            }
        }));
    }

    /** A later page that did not come: its number is taken back and the footer offers a retry. */
    private void loadMoreFail(){
        // Only later pages roll back. If page 3 fails, page returns to 2 and the footer offers a
        // retry. If page 1 fails, page stays at 1 and the footer is left alone.
        if(page>1){
            page--;
            messageAdepter.loadMoreFail();
        }
    }

    public void setData(List<MessageListBean.DataBean> data){
        // Page 1 with 7 items replaces the list and ends load-more because there are fewer than
        // 10, while 10 items keep it on. A later page with 1 to 9 items still completes, so the
        // next scroll asks for one more page, and that page ends loading if it comes back empty.
        if(page==1){
            if(data.size()>0){
                messageAdepter.setNewData(data);
                if(data.size()<10){
                    messageAdepter.loadMoreEnd();
                }
            }else {
                // An empty first page clears old rows and sets the empty view again.
                messageAdepter.setNewData(new ArrayList<MessageListBean.DataBean>());
                messageAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无消息~"));
            }
        }else {
            if(data.size()<=0){
                messageAdepter.loadMoreEnd();
            }else {
                messageAdepter.addData(data);
                messageAdepter.loadMoreComplete();
            }
        }
    }

    /**
     * This only acts when the view is bound and a refresh is running, so replies to load-more
     * requests pass through it without effect.
     */
    public void dimiss(){
        if(smartRefresh!=null){
            if(smartRefresh.isRefreshing()){
                smartRefresh.finishRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Other event values are ignored here.
        switch (eventConfig) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
            case REFRESH:
                page=1;
                getMessageList();
                break;
        }
    }

    /**
     * Each row binds the message's title, content and create_time into item_message_new.
     */
    class MessageAdepter extends BaseQuickAdapter<MessageListBean.DataBean,BaseViewHolder>{


        public MessageAdepter() {
            super(R.layout.item_message_new);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MessageListBean.DataBean dataBean) {
            baseViewHolder.setText(R.id.title_tv,dataBean.getTitle());
            baseViewHolder.setText(R.id.content_tv,dataBean.getContent());
            baseViewHolder.setText(R.id.message_time_tv,dataBean.getCreate_time());
        }
    }

    /**
     * Asks for confirmation, then deletes message nid. On code 200 the dialog closes and the list
     * reloads from page 1; on any other reply it stays open and the server's message is shown.
     */
    private void showMessageOutView(int nid){
        MessageDialogView messageDialogView=new MessageDialogView(getContext());
        messageDialogView.setOnButtonClickListener(dialog -> {
            RequestBody requestBody = JSONReqParams.construct()
                    .put("nid", nid)
                    .buildRequestBody();
            RetrofitHelper.getInstance().delNews(requestBody).subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    RequestBean requestBean=new Gson().fromJson(obj.toString(),RequestBean.class);
                    if(requestBean.getCode()==RequestUtils.reuqestStatus){
                        dialog.dismiss();
                        toast(requestBean.getMsg());
                        page=1;
                        getMessageList();
                    }else {
                        toast(requestBean.getMsg());
                    }
                }

                @Override
                public void onFault(String errorMsg) {

                }
            }));
        });
        messageDialogView.show();
    }

}
