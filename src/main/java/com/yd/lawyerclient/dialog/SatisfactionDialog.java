/*
 * Shows a notice whose views are built on the first show(); the ok button dismisses it. The
 * content text is applied on every show, so a later setContent takes effect the next time the
 * notice appears.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.yd.lawyerclient.R;

/**
 * 提示框：显示一段提示文字（不设置时为默认文字），点“我知道了”关闭
 */
public class SatisfactionDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private String content;

    public SatisfactionDialog(Context context) {
        this.mContext = context;
    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.satisfaction_dialog_layout, null);
            mView.findViewById(R.id.ok_tv).setOnClickListener(view -> mDialog.dismiss());
            mDialog.setContentView(mView);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void show() {
        init();
        // A null content keeps whatever text the layout or an earlier call set; for example, after
        // setContent("A") and a show, then setContent(null), the view still shows A.
        if (content != null) {
            ((TextView) mView.findViewById(R.id.content_tv)).setText(content);
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            // Width is 80% of the screen, for example 864 pixels on a 1080-pixel-wide display.
            window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
