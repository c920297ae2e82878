/*
 * Builds a custom alert with a title, a message and one or two buttons. The Builder collects
 * texts, listeners and flags through chained setters, then build() inflates the layout and fills
 * in only the texts that were set. It hides the negative button and its divider in single-button
 * mode and wires each button to its listener, or to a plain dismiss when there is none. show() is
 * build() plus showing, so each call creates a new dialog.
 */
package com.yd.lawyerclient.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.lawyerclient.R;

public class AlertDialog2 extends Dialog {
	
	public AlertDialog2(Context context) {
		super(context);
	}
	
	public AlertDialog2(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static class Builder {
		
		private Context context;
		private String title;
		private String message;
		private boolean isSingleButton;
		private boolean cancelable;
		
		private AlertDialog2 dialog;
		private CharSequence positiveButtonText;
		private CharSequence negativeButtonText;
		private OnClickListener positiveButtonListener;
		private OnClickListener negativeButtonListener;
		
		/**
		 * Cancelable defaults to true, so the back key closes the dialog unless
		 * setCancelable(false) is called.
		 */
		public Builder(Context context) {
			this.context = context;
			cancelable = true;
		}
		
		/**
		 * dialog标题
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		/**
		 * dialog提示消息
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		/**
		 * 单个按钮
		 */
		public Builder setSingleButton(boolean isSingleButton) {
			this.isSingleButton = isSingleButton;
			return this;
		}
		
		/**
		 * 设置按返回键能否取消弹窗
		 */
		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
		
		/**
		 * 设置确定按钮文字和点击事件
		 */
		public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
			// Resolves the string resource with the builder's context and delegates, so both
			// overloads end in the same fields.
			return setPositiveButton(context.getString(positiveButtonText), listener);
		}
		
		/**
		 * 设置确定按钮文字和点击事件
		 */
		public Builder setPositiveButton(CharSequence positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			positiveButtonListener = listener;
			return this;
		}
		
		/**
		 * 设置取消按钮文字和点击事件
		 */
		public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
			return setNegativeButton(context.getString(negativeButtonText), listener);
		}
		
		/**
		 * 设置取消按钮文字和点击事件
		 */
		public Builder setNegativeButton(CharSequence negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			negativeButtonListener = listener;
			return this;
		}
		
		/**
		 * Every call creates a fresh dialog with the CustomDialog theme. The click handlers read
		 * the listener fields when clicked, not when built, so a listener set on the builder after
		 * build() still takes effect.
		 */
		public AlertDialog2 build() {
			// The buttons act on this dialog, not on one the builder makes later.
			AlertDialog2 dialog = this.dialog = new AlertDialog2(context, R.style.CustomDialog);
			@SuppressLint("InflateParams")
			View layout = View.inflate(context, R.layout.layout_alert_dialog2, null);
			TextView tvTitle = layout.findViewById(R.id.tvTitle);
			TextView tvContent = layout.findViewById(R.id.tvContent);
			TextView btnPositive = layout.findViewById(R.id.tvPositive);
			View btnSplitLine = layout.findViewById(R.id.btnSplitLine);
			TextView btnNegative = layout.findViewById(R.id.tvNegative);
			
			// A null title or button text keeps whatever the layout defines. The message is set
			// unconditionally, so an unset message leaves the content view empty.
			if (null != title) {
				tvTitle.setText(title);
			}
			tvContent.setText(message);
			if (null != positiveButtonText) {
				btnPositive.setText(positiveButtonText);
			}
			if (null != negativeButtonText) {
				btnNegative.setText(negativeButtonText);
			}
			// GONE removes the negative button and its divider from the layout, not just from
			// sight.
			btnNegative.setVisibility(isSingleButton ? View.GONE : View.VISIBLE);
			btnSplitLine.setVisibility(isSingleButton ? View.GONE : View.VISIBLE);
			
			// A listener receives the dialog and decides whether to dismiss it; only without a
			// listener does the click close it.
			btnPositive.setOnClickListener(v -> {
				if (null != positiveButtonListener) {
					positiveButtonListener.onClick(dialog);
				} else {
					dialog.dismiss();
				}
			});
			btnNegative.setOnClickListener(v -> {
				if (null != negativeButtonListener) {
					negativeButtonListener.onClick(dialog);
				} else {
					dialog.dismiss();
				}
			});
			
			// 设置dialog是否能否按返回键取消
			dialog.setCancelable(cancelable);
			// 将自定义布局添加到dialog
			dialog.setContentView(layout);
			
			return dialog;
		}
		
		public void show() {
			build().show();
		}
	}
	
	/**
	 * Callback for a button click; it gets the dialog so it can dismiss it or read its state.
	 */
	public interface OnClickListener {
		
		void onClick(AlertDialog2 dialog);
	}
}
