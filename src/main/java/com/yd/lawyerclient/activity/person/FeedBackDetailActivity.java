/*
 * Shows one feedback entry, chosen by the "feedId" intent extra. beforeSetView reads the id, sets
 * up an image grid and then requests the detail. On a success code, the response fills the status,
 * time, content and reply texts and hands the image URLs to the grid adapter. A non-success code
 * shows the server message, and a failure leaves the screen as laid out. Tapping an image opens an
 * image browser over all the images, starting at the tapped one.
 */
package com.yd.lawyerclient.activity.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.FeedBackDetailBean;
import com.yd.lawyerclient.pic.BrowseImageActivity;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class FeedBackDetailActivity extends BaseActivity {
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.reply_platform_tv)
    TextView reply_platform_tv;
    @BindView(R.id.photo_rv_list)
    RecyclerView photo_rv_list;
    /**
     * Replaced in initView by the intent extra before getInfo sends it as "id".
     */
    private String feedId = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_detail;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // initView runs before getInfo so the request carries the real id, and initRv runs before
        // it so the adapter exists when the response arrives.
        initView();
        initRv();
        getInfo();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText("历史反馈");

        feedId = getIntent().getStringExtra("feedId");
    }

    @OnClick({R.id.back_ll})
    public void OnViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_ll) {
            finish();
        }
    }

    private PhotoAdepter photoAdepter;

    private void initRv() {
        photoAdepter = new PhotoAdepter();
        photo_rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        photo_rv_list.setAdapter(photoAdepter);
        photoAdepter.bindToRecyclerView(photo_rv_list);

        photoAdepter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the adapter's whole URL list and the tapped position, so the browser opens on
            // the image that was tapped.
            BrowseImageActivity.start(FeedBackDetailActivity.this, (ArrayList<String>) photoAdepter.getData(), position);
        });
    }

    private void getInfo() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("id", feedId)
                .buildRequestBody();

        RetrofitHelper.getInstance()
                .appFeedBackDetail(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        FeedBackDetailBean detailBean = new Gson().fromJson(data.toString(), FeedBackDetailBean.class);
                        // Any positive is_reply counts as replied. For example, 1 shows "已回复" with
                        // the reply time, while 0 shows "未回复" with the time the feedback was
                        // added.
                        if (detailBean.getData().getIs_reply() > 0) {
                            state_tv.setText("已回复");
                            time_tv.setText(detailBean.getData().getReply_time());
                        } else {
                            state_tv.setText("未回复");
                            time_tv.setText(detailBean.getData().getAdd_time());
                        }

                        // A null or empty reply shows the placeholder text instead of an empty
                        // line.
                        if (TextUtils.isEmpty(detailBean.getData().getReply_content())) {
                            reply_platform_tv.setText("暂无回复");
                        } else {
                            reply_platform_tv.setText(detailBean.getData().getReply_content());
                        }
                        content_tv.setText(detailBean.getData().getContent());
                        // setNewData replaces whatever the grid held with this entry's image URLs.
                        photoAdepter.setNewData(detailBean.getData().getImages());
                    }

                    @Override
                    public void onFault(String error) {
                    }
                }));
    }

    /**
     * Each item is an image URL, loaded into photo_image through ImageUtil with the application
     * context.
     */
    class PhotoAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PhotoAdepter() {
            super(R.layout.item_advertise_photo);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(), item, helper.getView(R.id.photo_image));
        }
    }
}
