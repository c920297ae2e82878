/*
 * Shows a dialog whose body is a WebView loading a page from the app's H5 host, with an optional
 * title and button labels supplied through chained setters. The setters only store strings.
 * onCreate inflates the layout, and initView copies any non-empty ones onto the views, so values
 * set after the dialog is first created are not shown. Taps are reported through OnCloseListener:
 * the cancel view reports false and dismisses, while the agreement area reports true and leaves
 * the dialog open for the caller to close.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.request.ConfigConstant;
import com.yd.lawyerclient.widge.ProgressView;

/**
 * 自定义dialog
 */
public class CustomAggrementDialog extends Dialog implements View.OnClickListener {
    private TextView submitTxt;
    private TextView cancelTxt;
    private Context mContext;
    private WebView contentTxt;
    /**
     * Receives both tap outcomes and is set only by the four-argument constructor. Without it,
     * cancel still dismisses and the agreement area does nothing.
     */
    private OnCloseListener listener;
    private String content;
    private ProgressView progress;
    private LinearLayout ly_aggrement;
    private TextView titleTxt;
    //按钮名称
    private String positiveName;
    private String title;
    private String negativeName;

    public CustomAggrementDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CustomAggrementDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public CustomAggrementDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CustomAggrementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }
    /**
     * The chained setters only record values, and they must be called before the first show
     * because initView reads them once from onCreate.
     */
    public CustomAggrementDialog setTitle(String title) {
        this.title = title;
        return this;
    }
    public CustomAggrementDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CustomAggrementDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_aggrement_dialog);
        // Outside taps are ignored, so the user has to use a button or the back key.
        setCanceledOnTouchOutside(false);
        // initView must run first because it looks up contentTxt, which initWeb then configures.
        initView();
        initWeb(contentTxt);
    }

    private void initView() {
        contentTxt = findViewById(R.id.web_view);
        titleTxt = findViewById(R.id.tv_title);
        submitTxt = findViewById(R.id.tv_confirm);
        ly_aggrement = findViewById(R.id.ly_aggrement);
        ly_aggrement.setOnClickListener(this);
        cancelTxt = findViewById(R.id.tv_cancel);
        cancelTxt.setOnClickListener(this);
        progress = findViewById(R.id.progress);
        contentTxt.setHorizontalScrollBarEnabled(false);//水平不显示
        contentTxt.setVerticalScrollBarEnabled(false); //垂直不显示
        // The page path is appended to the configured H5 host constant.
        contentTxt.loadUrl(ConfigConstant.Config.APP_HOST_H5 + "index/index/article/id/7.html");
        // A null or empty label leaves the layout's default text in place; the same rule applies
        // to the cancel label and title below.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)){
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                // Cancel always dismisses, whether or not a listener is set.
                this.dismiss();
                break;
            case R.id.ly_aggrement:
                if (listener != null) {
                    // Confirm does not dismiss; the listener is handed the dialog so it can close
                    // it after acting.
                    listener.onClick(this,true);
                }
                break;
        }
    }

    /**
     * 关闭弹窗的监听事件
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }


    /**
     * Enables JavaScript and DOM storage, turns off caching, database storage and file access, and
     * fits the page to the screen width with built-in zoom allowed.
     */
    private void initWeb(WebView webView){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //支持js
        settings.setAppCacheEnabled(false);//设置开启或禁用缓存
        settings.setDatabaseEnabled(false);//是否开启数据库存储
        settings.setDomStorageEnabled(true);// 是否开启本地DOM存储
        settings.setLoadWithOverviewMode(true);//以概览模式加载页面
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false); //设置不可以访问文件
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件，若为false,则该webview不可缩放
        settings.setUseWideViewPort(true);//支持viewport
        settings.setSupportMultipleWindows(false); // 多窗口
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//设置应用缓存的最大容量
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 启用或禁用插件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// js可以打开窗口
        // Mixed-content mode exists only from API 21, and on those devices HTTP resources inside
        // an HTTPS page are refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //加载WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }
}
