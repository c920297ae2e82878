/*
 * Receives WeChat Pay results and closes straight away without showing anything. It passes the
 * incoming intent to the WeChat SDK, which calls onResp. Payment responses become a
 * WeChatPayCallbackEvent with a succeeded, canceled or failed status, posted on the default
 * EventBus for subscribers to handle.
 */
package com.yd.lawyerclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.lawyerclient.bean.WeChatPayCallbackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信把支付结果交给此页，转成WeChatPayCallbackEvent发出后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the WeChat API handle with the app id, then lets it read the intent that started
        // this activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        // Finishes once handleIntent returns, so the page never stays visible.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Ignores responses that are not payment responses.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;
        WeChatPayCallbackEvent.Status status;
        // ERR_OK maps to succeeded and ERR_USER_CANCEL maps to canceled. Every other error code
        // maps to failed.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            status = WeChatPayCallbackEvent.Status.succeed;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            status = WeChatPayCallbackEvent.Status.canceled;
        } else {
            status = WeChatPayCallbackEvent.Status.failed;
        }
        EventBus.getDefault().post(new WeChatPayCallbackEvent(status));
    }
}
