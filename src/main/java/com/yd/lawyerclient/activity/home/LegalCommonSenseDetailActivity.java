/*
 * Shows one legal common-sense entry, taking its title and answer from the intent extras "title"
 * and "content" set by the list screen. When the answer is missing or empty, a placeholder is
 * shown instead.
 */
package com.yd.lawyerclient.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;

/**
 * 法律常识详情
 */
public class LegalCommonSenseDetailActivity extends BaseActivity {


    @BindView(R.id.title_content_tv)
    TextView title_content_tv;

    @BindView(R.id.response_tv)
    TextView response_tv;

    private String title;
    private String content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_legal_common_sense_detail;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
    }

    private void initView() {
        // A missing extra gives null, so both fields may be null here.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("法律常识详情");
        title_content_tv.setText(title);
        response_tv.setText(content);
        // TextUtils.isEmpty treats both null and "" as empty, so an absent answer and a blank
        // answer both show "暂无回复".
        if (TextUtils.isEmpty(content)) {
            response_tv.setText("暂无回复");
        }

    }


    @OnClick(R.id.back_ll)
    public void OnViewClicked(View view) {
        // Only the back button is bound, so this is the only case.
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }
    }

}
