/*
 * Lazily builds a centred dialog offering two consultation types. Either choice starts
 * LegalInformationActivity with its label as the "name" extra and closes the dialog, while the
 * cancel area just closes it. The dialog and its listeners are created once in init, which show
 * and dismiss both call first.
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
import com.yd.lawyerclient.activity.home.LegalInformationActivity;

// 法律咨询类型
public class LegalInformationDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    public LegalInformationDialog(Context context) {
        this.mContext = context;
    }

    private void init() {

        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.legal_information_dialog_layout, null);
            mView.findViewById(R.id.phone_tv).setOnClickListener((view) -> {
                skipIntent("电话咨询");
            });
            mView.findViewById(R.id.graph_tv).setOnClickListener(view -> {
                skipIntent("图文咨询");
            });
            mView.findViewById(R.id.cance_rela).setOnClickListener((view) -> {
                dismiss();
            });
            mDialog.setContentView(mView);
        }
    }

    private void skipIntent(String name){
        // The chosen label is the only data passed to the activity, under the key "name".
        mContext.startActivity(new Intent(mContext, LegalInformationActivity.class).putExtra("name",name));
        dismiss();
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 90% of the screen width, truncated: a 720-pixel display gives 648
            // pixels.
            lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Going through init means calling dismiss before show builds the dialog rather than
        // dereferencing null.
        init();
        mDialog.dismiss();
    }

}
