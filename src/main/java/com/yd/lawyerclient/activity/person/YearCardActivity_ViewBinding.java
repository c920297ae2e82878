/*
 * Looks up YearCardActivity's views under a source view and stores them in its fields. Five
 * clickable views each get a debounced listener, and all five forward to one OnViewClicked, which
 * receives the clicked view. unbind nulls every field, detaches every listener, and throws if
 * called a second time.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

/**
 * 年卡会员界面viewbinding：绑定YearCardActivity的控件与点击
 */
public class YearCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private YearCardActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View viewBack;
    private View viewPhone;
    private View viewTw;
    private View viewTvOpenVip;
    private View viewOpenVip;

    public YearCardActivity_ViewBinding(YearCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YearCardActivity_ViewBinding(final YearCardActivity target, View source) {
        this.target = target;

        View view;
        target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", CircleImageView.class);
        target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
        target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
        // open_vip_tv is both a field and a click target, so it is found once, then cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.open_vip_tv, "field 'open_vip_tv' and method 'OnViewClicked'");
        // castView checks that the found view is a TextView before it is stored.
        target.open_vip_tv = Utils.castView(view, R.id.open_vip_tv, "field 'open_vip_tv'", TextView.class);
        viewOpenVip = view;
        view.setOnClickListener(clicks(target));
        target.coupon_price_tv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'coupon_price_tv'", TextView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.pay_money_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'pay_money_tv'", TextView.class);
        target.save_money_tv = Utils.findRequiredViewAsType(source, R.id.save_money_tv, "field 'save_money_tv'", TextView.class);
        target.preferential_ll = Utils.findRequiredViewAsType(source, R.id.preferential_ll, "field 'preferential_ll'", LinearLayout.class);
        target.date_time_tv = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'date_time_tv'", TextView.class);
        // Field names differ from ids here: ll takes rela and ll1 takes ll_. Renaming either side
        // needs the matching change here.
        target.ll = Utils.findRequiredViewAsType(source, R.id.rela, "field 'll'", RelativeLayout.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll1'", RelativeLayout.class);
        // Found only for its click, not stored in any activity field.
        viewBack = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        viewBack.setOnClickListener(clicks(target));
        viewPhone = Utils.findRequiredView(source, R.id.phone_tv, "method 'OnViewClicked'");
        viewPhone.setOnClickListener(clicks(target));
        viewTw = Utils.findRequiredView(source, R.id.tw_tv, "method 'OnViewClicked'");
        viewTw.setOnClickListener(clicks(target));
        // tv_open_vip is a separate view from open_vip_tv, so two views both reach OnViewClicked.
        viewTvOpenVip = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'OnViewClicked'");
        viewTvOpenVip.setOnClickListener(clicks(target));
    }

    /** 防连点的点击，交给OnViewClicked */
    private static DebouncingOnClickListener clicks(final YearCardActivity target) {
        // Each call returns a new listener instance, so each clickable view gets its own.
        return new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so OnViewClicked can tell the five views
                // apart.
                target.OnViewClicked(p0);
            }
        };
    }

    @Override
    public void unbind() {
        YearCardActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_head_img = null;
        target.user_name_tv = null;
        target.user_phone_tv = null;
        target.open_vip_tv = null;
        target.coupon_price_tv = null;
        target.price_tv = null;
        target.pay_money_tv = null;
        target.save_money_tv = null;
        target.preferential_ll = null;
        target.date_time_tv = null;
        target.ll = null;
        target.ll1 = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // captured target.
        viewOpenVip.setOnClickListener(null);
        viewOpenVip = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewTw.setOnClickListener(null);
        viewTw = null;
        viewTvOpenVip.setOnClickListener(null);
        viewTvOpenVip = null;
    }
}
