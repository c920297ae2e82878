/*
 * Full-width bottom sheet with one button per share platform; each button maps to a SHARE_MEDIA
 * value, shareTo forwards that value to the callback, and cancel dismisses.
 */
package com.yd.lawyerclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.ShareRequestCallBack;

/**
 * 底部弹出的分享平台选择；点选的平台交给 ShareRequestCallBack，弹窗由调用方在分享成功后关闭
 */
public class ShareDialog extends Dialog {
    private final ShareRequestCallBack shareRequestCallBack;

    public ShareDialog(Context context, ShareRequestCallBack shareRequestCallBack) {
        super(context, R.style.ActionSheetDialogStyle);
        this.shareRequestCallBack = shareRequestCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout);
        // Window setup runs right after setContentView, before the listeners are wired; the width
        // matches the parent and the height wraps the content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // The five platform buttons map one to one to WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and SINA; a
        // new platform needs a view id and a line here.
        findViewById(R.id.wx_share_tv).setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.wx_circle_share_tv).setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.qq_share_tv).setOnClickListener(v -> shareTo(SHARE_MEDIA.QQ));
        findViewById(R.id.qzone_share_tv).setOnClickListener(v -> shareTo(SHARE_MEDIA.QZONE));
        findViewById(R.id.sina_share_tv).setOnClickListener(v -> shareTo(SHARE_MEDIA.SINA));
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    /**
     * shareTo does not dismiss; the sheet stays up until the receiver or the cancel button closes
     * it.
     */
    private void shareTo(SHARE_MEDIA platform) {
        // The constructor accepts null, so with a null callback every platform tap does nothing.
        if (shareRequestCallBack != null) {
            shareRequestCallBack.getRequestCallBack(platform);
        }
    }
}
