/*
 * Binds each payment option row with its icon, name and radio state taken from isPay. The adapter
 * never changes the selection: callers flip isPay on the items and refresh the list.
 */
package com.yd.lawyerclient.adepter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.AppPayBean;

/**
 * 支付方式列表（单选，选中状态由调用方维护）
 */
public class AppPayAdepter extends BaseQuickAdapter<AppPayBean, BaseViewHolder> {

    public AppPayAdepter() {
        super(R.layout.item_app_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppPayBean item) {
        helper.setImageResource(R.id.pay_img, item.getIcon());
        helper.setText(R.id.pay_name_tv, item.getName());
        RadioButton select = helper.getView(R.id.pay_select_rb);
        // Set on every bind because rows are reused. The button shows the bean's flag, not the
        // last tap.
        select.setChecked(item.isPay());
    }
}
