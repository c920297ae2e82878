/*
 * Edits the nickname in a bottom sheet built from a shared layout, with its own title and hint set
 * in onCreate. Confirm trims the text and passes it, together with the dialog itself, to
 * NickNameCallBack; cancel just dismisses. setNickNameCallBack must be called before the user
 * confirms, or the tap does nothing.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.utils.ToastHelper;

/**
 * 修改昵称的底部弹窗（与修改姓名同一布局）；空昵称只提示、不回调，确认后由回调关闭弹窗
 */
public class ModifyNickNameDialog extends Dialog {
    private NickNameCallBack nickNameCallBack;

    public ModifyNickNameDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public void setNickNameCallBack(NickNameCallBack nickNameCallBack) {
        this.nickNameCallBack = nickNameCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_name_new_dialog_layout);
        ((TextView) findViewById(R.id.dialog_title_tv)).setText("修改昵称");
        EditText nickName = findViewById(R.id.nick_name_et);
        nickName.setHint("请输入昵称");
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Trimming comes first, so input made only of spaces counts as empty; for example "  "
            // becomes "" and only the toast appears.
            String nick = nickName.getText().toString().trim();
            if (TextUtils.isEmpty(nick)) {
                ToastHelper.show("昵称不能为空");
            } else if (nickNameCallBack != null) {
                nickNameCallBack.getNickName(nick, this);
            }
        });
        findViewById(R.id.cance_rela).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            // Width is 90% of the screen, so on a 1080-pixel-wide display it is (int)(1080 * 0.9)
            // = 972 pixels, and the height wraps the content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface NickNameCallBack {
        /**
         * The dialog is passed so the receiver can dismiss it when it chooses.
         */
        void getNickName(String nickName, Dialog dialog);
    }
}
