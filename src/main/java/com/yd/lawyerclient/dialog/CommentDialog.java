/*
 * Bottom sheet for giving a star rating and a written comment. It is built lazily once and reused.
 * The rating bar updates a word label as the rating changes. Confirm requires non-blank text, then
 * passes the rating, the trimmed text and the dialog to the callback, which must dismiss it.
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
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.utils.ToastHelper;
import com.yd.lawyerclient.utils.ratingbar.ScaleRatingBar;

public class CommentDialog {
	private Context mContext;
	private Dialog mDialog;
	private View mView;
	private EditText edtCommnent;
	private ScaleRatingBar scaleRatingBar;
	private TextView level_tv;
	public CommentCallBack commentCallBack = null;

	public CommentDialog(Context context) {
		mContext = context;
	}

	public void setCommentCallBack(CommentCallBack commentCallBack) {
		this.commentCallBack = commentCallBack;
	}

	public interface CommentCallBack {
		/**
		 * 评论回调
		 * @param level 星级
		 * @param commentContent 内容
		 * @param mDialog 评论弹窗
		 */
		void callBack(float level, String commentContent,Dialog mDialog);
	}

	private void init() {
		if (mDialog == null || mView == null) {
			mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog_layout, null);
			mDialog.setContentView(mView);

			scaleRatingBar = mView.findViewById(R.id.scaleRatingBar);
			level_tv = mView.findViewById(R.id.level_tv);
			edtCommnent = mView.findViewById(R.id.edtCommnent);

			mView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
				if (TextUtils.isEmpty(edtCommnent.getText().toString().trim())) {
					ToastHelper.show("请输入评论内容");
					return;
				}
				if (commentCallBack != null) {
					// Only the text is checked; the rating goes to the callback as the bar reports
					// it.
					commentCallBack.callBack(scaleRatingBar.getRating(), edtCommnent.getText().toString().trim(),mDialog);
				}

			});
			// Maps the rating to a label: exactly 1 gives 差, 2 to 3 gives 一般, above 3 gives 好. For
			// example 2.5 shows 一般 and 3.5 shows 好, while values outside these ranges, such as 0
			// or 1.5, leave the label unchanged.
			scaleRatingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
				if (rating == 1) {
					level_tv.setText("差");
				} else if (rating >= 2 && rating <= 3) {
					level_tv.setText("一般");
				} else if (rating > 3) {
					level_tv.setText("好");
				}
			});
		}
	}


	public void show() {
		init();
		mDialog.show();
		Window dialogWindow = mDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.BottomInAnimation);
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// 90% of screen width, e.g. 1080 px gives 972 px.
			lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
		}
	}


	/**
	 * init() first, so calling dismiss before show creates the dialog instead of hitting a null
	 * field.
	 */
	public void dismiss() {
		init();
		mDialog.dismiss();
	}
}
