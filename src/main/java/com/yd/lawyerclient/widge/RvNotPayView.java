/*
 * Not-paid notice that works exactly like RvEmptyView and only passes the context on.
 */
package com.yd.lawyerclient.widge;

import android.content.Context;

/**
 * 未付费时列表位置显示的提示
 */
public class RvNotPayView extends RvEmptyView {
    public RvNotPayView(Context context) {
        super(context);
    }

}
