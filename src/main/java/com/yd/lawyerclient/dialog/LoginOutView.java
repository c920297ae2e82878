/*
 * Lazily builds a centred confirmation dialog for logging out. The OK view hands the dialog to
 * OnButtonClickListener without closing it, so the listener decides when to dismiss, and the
 * cancel view closes it directly. init creates the views once and runs at the start of show and
 * dismiss.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.yd.lawyerclient.R;

/**
 * 退出登录提示弹出框
 */
public class LoginOutView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    private OnButtonClickListener onButtonClickListener;

    public LoginOutView(Context context) {
        this.mContext = context;
    }

    private void init() {

        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.login_out_view_layout, null);
            mView.findViewById(R.id.ok_tv).setOnClickListener((view) -> {
                if (onButtonClickListener != null) {
                    // With no listener set, OK does nothing and the dialog stays open.
                    onButtonClickListener.onLogOut(mDialog);
                }
            });
            mView.findViewById(R.id.cancel_tv).setOnClickListener((view) -> {
                mDialog.dismiss();
            });
            mDialog.setContentView(mView);
        }
    }


    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 74% of the screen, truncated: a 1080-pixel display gives 799 pixels.
            lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.74);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Calling dismiss before show builds the dialog first, so it never meets a null mDialog.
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
