/*
 * Bottom sheet that asks for an Alipay account and real name and passes both, trimmed, to a
 * callback. The Dialog and its views are created lazily on the first show() or dismiss() and then
 * reused, so typed text stays between shows. Confirming with either field blank shows a toast and
 * stops. Otherwise the callback gets the dialog and must close it, because confirm never dismisses
 * it.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.utils.ToastHelper;

public class AlipayAuthDialog {
	private Context mContext;
	private Dialog mDialog;
	private View mView;
	private EditText alipay_account_et,alipay_account_name_et;
	private int showType=0;
	private RelativeLayout rela,rela1;
private View rela_view,rela_view1;
	public AlipayAuthDialog(Context context, int type) {
		mContext = context;
		showType=type;
	}
	
	public CallBack callBack;
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
	
	public interface CallBack {
		void callBackAlipayInfo(Dialog dialog, String alipayAccount, String alipayRealName);
	}
	
	private void init() {
		// Lazy guard: the views are inflated and wired only once per instance.
		if (mDialog == null || mView == null) {
			mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(mContext).inflate(R.layout.alipay_auth_dialog_layout, null);
			mDialog.setContentView(mView);
			
			alipay_account_et = mView.findViewById(R.id.alipay_account_et);
			alipay_account_name_et = mView.findViewById(R.id.alipay_account_name_et);
rela=mView.findViewById(R.id.rela);
rela_view=mView.findViewById(R.id.rela_view);
			rela1=mView.findViewById(R.id.rela1);
			rela_view1=mView.findViewById(R.id.rela_view1);

			mView.findViewById(R.id.cance_rela).setOnClickListener(v -> dismiss());
			mView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
				// The account is checked first, so with both fields blank only the account toast
				// appears.
				if (TextUtils.isEmpty(alipay_account_et.getText().toString().trim())) {
				ToastHelper.show("支付宝账号不能为空");
					return;
				}
				if (TextUtils.isEmpty(alipay_account_name_et.getText().toString().trim())) {
					ToastHelper.show("支付宝真实姓名不能为空");
					return;
				}
				
				// With no callback set, a valid confirm has no visible effect.
				if (null != callBack)
					callBack.callBackAlipayInfo(mDialog, alipay_account_et.getText().toString().trim(), alipay_account_name_et.getText().toString().trim());
				
			});
		}
	}
	
	
	public void show() {
		init();
		// The window is shown before its attributes are changed, and they are reapplied on every
		// show. Width is 90% of the screen, e.g. 1080 px gives 972 px.
		mDialog.show(); 
		
		Window dialogWindow = mDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.BottomInAnimation);
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
		}
	}
	
	
	/**
	 * Calls init() so dismissing before any show builds the dialog instead of touching a null
	 * field.
	 */
	public void dismiss() {
		init();
		mDialog.dismiss();
	}
}
