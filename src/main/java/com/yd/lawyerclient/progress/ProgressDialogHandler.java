/*
 * Shows and hides one KProgressHUD loading indicator in response to Handler messages. Callers post
 * SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG instead of touching the dialog directly. The
 * no-argument Handler constructor binds it to the Looper of the thread that creates it.
 */
package com.yd.lawyerclient.progress;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.yd.lawyerclient.utils.progressutil.KProgressHUD;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private  KProgressHUD hud;
    private Context context;

    public ProgressDialogHandler(Context context) {
        super();
        this.context = context;
    }

    private void initProgressDialog() {
        // Created lazily and again after each dismiss, because dismissal clears hud. A second SHOW
        // while the HUD is visible does nothing.
        if (hud == null) {
            hud = KProgressHUD.create(context);
        }
        if (!hud.isShowing()) {
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f)
                    .setLabel("正在加载...")
                    .show();
        }
    }

    private void dismissProgressDialog() {
        if (hud!=null && hud.isShowing()){
            hud.dismiss();
            // Cleared so that the next SHOW builds a fresh HUD.
            hud =null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
