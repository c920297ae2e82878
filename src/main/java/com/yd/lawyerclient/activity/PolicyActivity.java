/*
 * Shows the privacy policy in AboutActivity's web page screen, then changes its title.
 */
package com.yd.lawyerclient.activity;

import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.person.AboutActivity;
import com.yd.lawyerclient.request.ConfigConstant;

/**
 * 隐私政策：和关于平台一样用H5页面显示（启动页同意的那份用户隐私政策）
 */
public class PolicyActivity extends AboutActivity {
    private static final String POLICY_URL = ConfigConstant.Config.APP_HOST_H5 + "index/index/article/id/7.html";

    @Override
    protected void beforeSetView() {
        // Set before super.beforeSetView, so the intent already carries this url when that method
        // runs.
        getIntent().putExtra("url", POLICY_URL);
        super.beforeSetView();
        ((TextView) findViewById(R.id.title_tv)).setText("隐私政策");
    }
}
