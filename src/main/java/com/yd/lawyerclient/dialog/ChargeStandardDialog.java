/*
 * Centered dialog that shows the fee-standard page at ConfigConstant.Url.FEESFORLITIGATION in a
 * WebView and closes on its acknowledge button. The WebView is set up and the page loaded once,
 * inside the lazy init. Later calls to show() reuse the loaded page without reloading it.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.request.ConfigConstant;

public class ChargeStandardDialog {
	private Context mContext;
	private Dialog mDialog;
	private View mView;
private WebView h5Web;
	public ChargeStandardDialog(Context context) {
		mContext = context;
	}
	
	
	private void init() {
		if (mDialog == null || mView == null) {
			mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(mContext).inflate(R.layout.charge_standard_dialog_layout, null);
			mDialog.setContentView(mView);
h5Web=mView.findViewById(R.id.h5Web);
			// Settings are applied before loadUrl so the first load already uses them.
			initWeb(h5Web);
h5Web.setHorizontalScrollBarEnabled(false);
h5Web.setVerticalScrollBarEnabled(false);
h5Web.loadUrl(ConfigConstant.Url.FEESFORLITIGATION);
			// The acknowledge button only closes the dialog; the WebView and its page stay for the
			// next show.
			mView.findViewById(R.id.konw_ok_tv).setOnClickListener(v -> dismiss());
		}
	}
	
	
	public void show() {
		init();
		mDialog.show();
		Window dialogWindow = mDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// 90% of screen width, e.g. 1080 px gives 972 px.
			lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
		}
	}
	/**
	 * Enables JavaScript and DOM storage and turns caching off via LOAD_NO_CACHE and a disabled
	 * database. It combines a wide viewport with overview mode so the page fits the dialog width,
	 * and enables zooming with the built-in controls.
	 */
	private void initWeb(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);


		//关闭缓存
		webSettings.setAppCacheEnabled(false);
		webSettings.setDatabaseEnabled(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);//这个是加载页面全屏
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(false);

		//支持缩放，默认为true。是下面那个的前提。
		webSettings.setSupportZoom(true);
		//设置内置的缩放控件。若为false，则该WebView不可缩放
		webSettings.setBuiltInZoomControls(true);
		//扩大比例的缩放
		webSettings.setUseWideViewPort(true);
		//不支持多窗口
		webSettings.setSupportMultipleWindows(false);
		webSettings.setGeolocationEnabled(true);  //启用地理定位
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		//让JavaScript自动打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// setMixedContentMode exists only from API 21, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}
	
	
	/**
	 * init() first, so dismissing an unshown instance builds it rather than failing on a null
	 * dialog.
	 */
	public void dismiss() {
		init();
		mDialog.dismiss();
	}
}
