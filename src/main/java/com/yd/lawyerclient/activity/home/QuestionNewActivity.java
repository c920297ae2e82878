/*
 * Shows one question as a list header with lawyer replies as the rows below it. The header is
 * inflated by hand and its views are looked up into plain fields. The adapter is then built with
 * that header on top, starts with no rows and shows an empty view under the header. An intent
 * extra named type decides which of two header sections is visible. The refresh and load-more
 * hooks are registered, but no code in this class adds rows to the list.
 */
package com.yd.lawyerclient.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.LaywerListResponseBean;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.ImageUtil;
import com.yd.lawyerclient.utils.RvManagerHelper;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

import java.util.ArrayList;

public class QuestionNewActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private int page=1;
    private View headerView;

    /**
     * Inflating with a null parent gives a detached view that the adapter attaches later as its
     * header. Lookups run on headerView, not on the activity, because the header is not yet in the
     * window.
     */
    private void initHeadLayout() {
        headerView = LayoutInflater.from(this).inflate(R.layout.adepter_head_layout, null);
        view_rela = headerView.findViewById(R.id.view_rela);
        customer_ll = headerView.findViewById(R.id.customer_ll);
        solute_ll = headerView.findViewById(R.id.solute_ll);
        pay_rela = headerView.findViewById(R.id.pay_rela);

        head_img = headerView.findViewById(R.id.head_img);
        user_name_tv = headerView.findViewById(R.id.user_name_tv);
        question_time_tv = headerView.findViewById(R.id.question_time_tv);
        question_content_tv = headerView.findViewById(R.id.question_content_tv);
        solve_num_tv = headerView.findViewById(R.id.solve_num_tv);
        laywer_response_count_tv = headerView.findViewById(R.id.laywer_response_count_tv);
        pay_money_tv = headerView.findViewById(R.id.pay_money_tv);
        rv_photo_list = headerView.findViewById(R.id.rv_photo_list);
    }
    RecyclerView rv_photo_list;
    TextView pay_money_tv;
    TextView laywer_response_count_tv;
    TextView question_content_tv;
    TextView solve_num_tv;
    TextView question_time_tv;
    TextView user_name_tv;
    CircleImageView head_img;
    RelativeLayout view_rela;
    LinearLayout customer_ll;
    LinearLayout solute_ll;
    RelativeLayout pay_rela;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question_new;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The header must be inflated before initView, because initRv adds headerView as the
        // adapter header.
        initHeadLayout();
        initView();
        // Only the presence of the extra counts: any value shows customer_ll, and an absent extra
        // shows solute_ll.
        if (getIntent().getStringExtra("type") !=null){
            //说明是客户端回复的
            solute_ll.setVisibility(View.GONE);
            customer_ll.setVisibility(View.VISIBLE);
        }else {
            //律师端回复的
            solute_ll.setVisibility(View.VISIBLE);
            customer_ll.setVisibility(View.GONE);
        }
    }

    private void initView() {
        initRv();
    }
    private QuestionAdepter questionAdepter;
    private void initRv() {
        questionAdepter= new QuestionAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(questionAdepter);
        // Gives the adapter a reference to rv_list, which its empty-view and load-more helpers
        // rely on.
        questionAdepter.bindToRecyclerView(rv_list);
        questionAdepter.addHeaderView(headerView);
        // Without this flag an empty data list would show only the empty view and hide the
        // question header; with it the header stays above the empty view.
        questionAdepter.setHeaderAndEmpty(true);
        // Starting with an empty list rather than null makes the empty view appear at once below
        // the header.
        questionAdepter.setNewData(new ArrayList<>());
        questionAdepter.setOnLoadMoreListener(this, rv_list);
        questionAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, ""));
        // click_tv is the only child view the adapter registers for clicks, and its case has no
        // action.
        questionAdepter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()){
                case R.id.click_tv:
                    break;
            }
        });
        smartRefresh.setOnRefreshListener(refreshLayout -> {

        });
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Each reply row shows the replier's avatar, real name, reply time and reply text.
     */
    public class QuestionAdepter extends BaseQuickAdapter<LaywerListResponseBean.DataBean, BaseViewHolder> {

        public QuestionAdepter() {
            super(R.layout.question_adepter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LaywerListResponseBean.DataBean item) {
            helper.addOnClickListener(R.id.click_tv);
            ImageUtil.loadImageMemory(ApplicationUtil.getContext(),item.getAvatar(),helper.getView(R.id.user_head_img));
            helper.setText(R.id.name_tv, item.getReal_name());
            helper.setText(R.id.create_time_tv, item.getCreate_time());
            helper.setText(R.id.content_tv, item.getReply_content());
            // BaseViewHolder.setVisible(false) makes click_tv INVISIBLE, so it keeps its space in
            // the row but is not shown.
            helper.setVisible(R.id.click_tv,false);

        }
    }
}
