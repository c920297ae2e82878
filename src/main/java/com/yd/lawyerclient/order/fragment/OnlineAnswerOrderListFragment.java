/*
 * Shows a two-label toggle above an order list. A tap on either label goes to OnViewClicked, which
 * calls switchView. switchView gives the chosen label white text on the bg_answer_nor background
 * and gives the other label dark text with no background.
 */
package com.yd.lawyerclient.order.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseFragment;

/**
 * 描述:在线解答订单列表
 */
public class OnlineAnswerOrderListFragment extends BaseFragment {


    /**
     * These two fields are filled by OnlineAnswerOrderListFragment_ViewBinding, which also routes
     * their clicks here.
     */
    @BindView(R.id.winTv)
    TextView winTv;
    @BindView(R.id.unWinTv)
    TextView unWinTv;

    /**
     * 获取实例对象
     *
     * @return
     */
    public static OnlineAnswerOrderListFragment getInstence() {
        return new OnlineAnswerOrderListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_answer_order_list_layout;
    }

    @Override
    public void init(View view) {

    }

    /**
     * Position 0 selects winTv and any other value selects unWinTv. Passing 0 to
     * setBackgroundResource removes the background.
     */
    private void switchView(int position) {
        if (position == 0) {
            winTv.setTextColor(Color.parseColor("#ffffff"));
            unWinTv.setTextColor(Color.parseColor("#333333"));
            winTv.setBackgroundResource(R.drawable.bg_answer_nor);
            unWinTv.setBackgroundResource(0);

        } else {
            winTv.setTextColor(Color.parseColor("#333333"));
            unWinTv.setTextColor(Color.parseColor("#ffffff"));
            winTv.setBackgroundResource(0);
            unWinTv.setBackgroundResource(R.drawable.bg_answer_nor);
        }
    }


    /**
     * unWinTv maps to position 1 and winTv to 0. Clicks from any other id fall through the switch
     * and do nothing.
     */
    @OnClick({R.id.unWinTv, R.id.winTv})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unWinTv:
                switchView(1);
                break;
            case R.id.winTv:
                switchView(0);
                break;
        }
    }
}
