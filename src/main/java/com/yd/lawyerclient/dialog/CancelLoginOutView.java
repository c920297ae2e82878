/*
 * Centered logout confirmation, built lazily on the first show or dismiss and then reused. Confirm
 * hands the dialog to the listener, which decides whether to dismiss it. Cancel just closes the
 * dialog.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yd.lawyerclient.R;

public class CancelLoginOutView {
	private Context mContext;
	private Dialog mDialog;
	private View mView;
	private OnButtonClickListener onButtonClickListener;
	
	public CancelLoginOutView(Context context) {
		mContext = context;
	}
	
	private void init() {
		if (mDialog == null || mView == null) {
			mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(mContext).inflate(R.layout.login_cancel_out_view_layout, null);
			mView.findViewById(R.id.ok_tv).setOnClickListener(v -> {
				// The listener is read at click time, so it can be set after show(). Without one,
				// confirm does nothing.
				if (null != onButtonClickListener)
					onButtonClickListener.onLogOut(mDialog);
			});
			mView.findViewById(R.id.cancel_tv).setOnClickListener(v -> mDialog.dismiss());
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
			// Same 74% width rule as the other centered prompts, e.g. 1080 px gives 799 px.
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
