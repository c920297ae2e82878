/*
 * Lazily builds a centred dialog offering two party types. Picking one starts LawsuitActivity with
 * that label as the "name" extra and closes the dialog, while the cancel area only closes it. init
 * creates the dialog and wires the listeners once, and both show and dismiss call it first, so
 * either can be the first call.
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

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.home.LawsuitActivity;

// 诉讼主体选择
public class LawsuitDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    public LawsuitDialog(Context context) {
        this.mContext = context;
    }

    private void init() {

        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.lawsuit_dialog_layout, null);
            mView.findViewById(R.id.cance_rela).setOnClickListener((view) -> {
                dismiss();
            });
            mView.findViewById(R.id.enterprise_tv).setOnClickListener((view -> {
                skipIntent("企业");
                dismiss();
            }));
            mView.findViewById(R.id.person_tv).setOnClickListener((view -> {
               skipIntent("个人");
                dismiss();
            }));
            mDialog.setContentView(mView);
        }
    }

    private void skipIntent(String name){
        mContext.startActivity(new Intent(mContext, LawsuitActivity.class).putExtra("name",name));
        dismiss();
    }

    public void show() {
        init();
        // The window attributes are changed after show, once the dialog's window is in use.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 90% of the screen, truncated: a 1080-pixel-wide display gives 972
            // pixels.
            lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Calling init here means a dismiss before any show builds the dialog first instead of
        // finding mDialog null.
        init();
        mDialog.dismiss();
    }

}
