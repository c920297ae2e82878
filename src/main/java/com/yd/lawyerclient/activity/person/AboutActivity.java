/*
 * Displays a web page whose address comes from the "url" intent extra, under a title bar that
 * starts as the fixed text 关于平台 and is replaced by the page's own title once it loads.
 * beforeSetView sets the status bar style, fills in the title, configures the WebView and only
 * then loads the page, so the settings and the progress-tracking client are in place for the first
 * request. A ProgressView fades in while the page loads and fades out at 100 percent, and the back
 * control closes the activity.
 */
package com.yd.lawyerclient.activity.person;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.ProgressView;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.h5Web)
    WebView h5Web;
    @BindView(R.id.progress)
    ProgressView progress;
    @BindView(R.id.title_tv)
    TextView title_tv;



    /**
     * Page address, read from the "url" extra in beforeSetView.
     */
    private String H5Url = "";

    @Override
    protected void beforeSetView() {
        H5Url = getIntent().getStringExtra("url");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
        initWeb(h5Web);
        h5Web.loadUrl(H5Url);


    }

    private void initView() {
        // Looks up the same title_tv view as the bound field; this text holds only until
        // onReceivedTitle supplies the page title.
        TextView title = findViewById(R.id.title_tv);
        title.setText("关于平台");

    }

    @OnClick(R.id.back_ll)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb(WebView h5Web) {
        //得到WebSettings对象，这个对象可以设置WebView里面的一些状态
        WebSettings settings = h5Web.getSettings();
        //设置是否使用JS，由于很多网站都是用js编写的，所以用true为参数，否则无法获取网页中的元素
        settings.setJavaScriptEnabled(true);
        //是否开启缓存，一般情况下不需要用到
        settings.setAppCacheEnabled(false);
        //是否设置数据库，一般情况下不需要用到
        settings.setDatabaseEnabled(false);
        //开启DOM存储
        settings.setDomStorageEnabled(true);
        //以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //只显示单列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置缓存的模式，不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否允许访问文件：页面都来自网络，不需要访问本地文件
        settings.setAllowFileAccess(false);
        //设置是否支持缩放，这里设置为true
        settings.setSupportZoom(true);
        //设置是否使用内置的缩放控制器，这里设置为true代表使用
        settings.setBuiltInZoomControls(true);
        //设置是否使用网页自适应
        settings.setUseWideViewPort(true);
        //是否支持多窗口模式
        settings.setSupportMultipleWindows(false);
        //设置是否开启地址定位
        settings.setGeolocationEnabled(true);
        //缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //缓存路径
        settings.setAppCachePath(getDir("appcache", 0).getPath());
        //设置数据库路径
        settings.setDatabasePath(getDir("databases", 0).getPath());
        //设置地址定位数据库路径
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //允许JS自动打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //api 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page loads no http resources; below API 21 the WebView's own default
            // applies.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置WebChromeClient并重写的相关方法
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Overwrites the fixed title set in initView each time the WebView reports a page
                // title.
                title_tv.setText(title);
            }

            //随着网页加载的进行不断被调用，用于更新进度条
            @Override
            public void onProgressChanged(WebView web, int newProgress) {
                // Only a change between loading and done triggers an animation: the fade runs when
                // the target visibility differs from the current one, not on every progress tick.
                final boolean isComplete = newProgress == 100;
                final int newProgressVis = isComplete ? View.GONE : View.VISIBLE;
                if (progress.getVisibility() != newProgressVis) {
                    Animation animation = AnimationUtils.loadAnimation(progress.getContext(), isComplete ? android.R.anim.fade_out : android.R.anim.fade_in);
                    progress.setAnimation(animation);
                    if (newProgressVis == View.VISIBLE) {
                        // When the bar reappears for a new load it is reset to 0 without
                        // animation, so it grows from the start rather than shrinking from the
                        // previous 100. Example: bar gone and progress 30 arrives, so it fades in,
                        // is set to 0, is shown, then animates to 30.
                        progress.setProgress(0, false);
                    }
                    progress.setVisibility(newProgressVis);
                }
                progress.setProgress(newProgress, true);
            }

        };
        h5Web.setWebChromeClient(webChromeClient);
    }


}
