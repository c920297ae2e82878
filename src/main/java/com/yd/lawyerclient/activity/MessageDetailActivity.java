/*
 * Shows one message: it requests the details with the intent's id and fills the title, time and
 * content views when the reply arrives. The reply is parsed twice, first as a generic envelope to
 * check the status code, then as the detail type whose data holds the shown fields.
 */
package com.yd.lawyerclient.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.MessageDetailBean;
import com.yd.lawyerclient.bean.MessageListBean;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

/**
 * 消息详情：按intent的id（消息nid）从user/getNewsInfo读取标题、时间和内容
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        TextView title = findViewById(R.id.title_tv);
        title.setText("消息详情");
        findViewById(R.id.back_ll).setOnClickListener(v -> finish());
        getInfo(getIntent().getStringExtra("id"));
    }

    private void getInfo(String id) {
        RetrofitHelper.getInstance()
                .getNewsInfo(JSONReqParams.construct().put("id", id).buildRequestBody())
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                        // Any status other than the success code toasts the server's message and
                        // leaves the three text views unfilled.
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        // The detail reply's data uses the same item type as the message list.
                        MessageListBean.DataBean message = new Gson().fromJson(data.toString(), MessageDetailBean.class).getData();
                        ((TextView) findViewById(R.id.title_content_tv)).setText(message.getTitle());
                        ((TextView) findViewById(R.id.message_time_tv)).setText(message.getCreate_time());
                        ((TextView) findViewById(R.id.content_tv)).setText(message.getContent());
                    }

                    // A failed request shows nothing, and the views keep their layout contents.
                    @Override
                    public void onFault(String error) {
                    }
                }));
    }
}
