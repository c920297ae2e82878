/*
 * Centered prompt that tells the user to bind a payment account, with text chosen by payType: 1
 * picks the Alipay string, any other value the WeChat one. Confirm closes the prompt and opens
 * SetActivity; cancel only closes it. The dialog is built lazily once and reused.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.person.SetActivity;

public class BindPayView {
	private Context mContext;
	private Dialog mDialog;
	private View mView;
	private TextView tv_show_content;
	private OnButtonClickListener onButtonClickListener;
	/**
	 * 1:绑定支付宝提示  其他：绑定微信提示
	 */
	private int payType;

	public BindPayView(Context context,int payType) {
		mContext = context;
		this.payType=payType;
	}
	
	private void init() {
		if (mDialog == null || mView == null) {
			mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(mContext).inflate(R.layout.bind_view_layout, null);
			// Dismisses first, then starts SetActivity from the stored context.
			mView.findViewById(R.id.ok_tv).setOnClickListener(v -> {
				dismiss();
				mContext.startActivity(new Intent(mContext,SetActivity.class));

			});
			mView.findViewById(R.id.cancel_tv).setOnClickListener(v -> mDialog.dismiss());
			tv_show_content=mView.findViewById(R.id.tv_show_content);
			// The text is chosen once, in the lazy init, so the prompt keeps the payType given to
			// the constructor.
			if(payType==1) {
				tv_show_content.setText(mContext.getResources().getString(R.string.bind_alipay_str));
			}else{
				tv_show_content.setText(mContext.getResources().getString(R.string.bind_wx_str));
			}
			mDialog.setContentView(mView);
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
			// 74% of screen width, e.g. 1080 px gives 799 px after truncation.
			lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.74);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
		}
	}
	
	
	public void dismiss() {
		init();
		mDialog.dismiss();
	}
	
	public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}
	
	public interface OnButtonClickListener {
		void onLogOut(Dialog dialog);
	}
}
