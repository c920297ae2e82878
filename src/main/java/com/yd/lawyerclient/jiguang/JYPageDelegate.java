/*
 * Turns a parsed push payload into the screen it opens: the type picks the activity, and for order
 * notices the id is passed on.
 */
package com.yd.lawyerclient.jiguang;

import android.content.Context;
import android.content.Intent;

import com.yd.lawyerclient.MakMainActivity;
import com.yd.lawyerclient.activity.laywer.LawsuitDetailActivity;
import com.yd.lawyerclient.activity.person.BalanceActivity;
import com.yd.lawyerclient.utils.EventConfig;

import org.greenrobot.eventbus.EventBus;

public class JYPageDelegate {
    public static void openPage(Context context, JPushData jpData) {
        Intent intent = null;
        // Types with no case, such as the lawyer order type 3 or a missing type read as 0, leave
        // intent null, so nothing opens.
        switch (jpData.type) {
            case JYPushConstants.Message.SYSTEM_NODIFY://系统通知
                intent = new Intent(context, MakMainActivity.class);
                intent.putExtra("index", 2 + "");
                EventBus.getDefault().post(EventConfig.REFRESH);//刷新
                break;
            case JYPushConstants.Message.USER_ORDER_INFO://用户端 订单信息
                intent = new Intent(context, LawsuitDetailActivity.class);
                // A null id becomes the string "null".
                intent.putExtra("id", jpData.id + "");
                break;
            case JYPushConstants.Message.USER_ORDER_MONEY://用户端 余额
                intent = new Intent(context, BalanceActivity.class);
                break;
        }
        if (null != intent) {
            // NEW_TASK lets a non-activity context such as a receiver start the activity;
            // CLEAR_TOP drops screens above an existing instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
