/*
 * Bottom-sheet dialog for entering a name and passing it to RealNameCallBack. The confirm view
 * trims the input, rejects an empty result with a toast, and otherwise calls the callback with the
 * text and the dialog, leaving the closing to the callback. Cancel only dismisses. init inflates
 * and wires the views once, and both show and dismiss call it first.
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

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.utils.ToastHelper;

public class ModifyNameDialog{
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    private EditText nick_name_et;

    public RealNameCallBack realNameCallBack;

    public void setRealNameCallBack(RealNameCallBack realNameCallBack) {
        this.realNameCallBack = realNameCallBack;
    }

    public ModifyNameDialog(Context context) {
        this.mContext = context;
    }

    private void init() {

        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.modify_name_new_dialog_layout, null);
            nick_name_et = mView.findViewById(R.id.nick_name_et);
            mDialog.setContentView(mView);
            mView.findViewById(R.id.tv_sure).setOnClickListener((view -> {
                // The callback check comes before validation, so with no callback set the confirm
                // view does nothing, not even the empty-name toast.
                if (realNameCallBack!=null){
                    if (TextUtils.isEmpty(nick_name_et.getText().toString().trim())){
                        ToastHelper.show("姓名不能为空");
                        return;
                    }
                    // The name is trimmed again for the callback, so "  Li  " arrives as "Li". The
                    // dialog is passed along still open, so the callback must dismiss it.
                    realNameCallBack.getRealName(nick_name_et.getText().toString().trim(),mDialog);
                }
            }));
            mView.findViewById(R.id.cance_rela).setOnClickListener((view) -> {
                dismiss();
            });
        }
    }


    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            // The dialog is anchored to the bottom with a slide-in animation and is 90% of the
            // screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Going through init lets dismiss run before the first show without a null dialog.
        init();
        mDialog.dismiss();
    }

    public interface RealNameCallBack{
        void getRealName(String realName,Dialog dialog);
    }

}
