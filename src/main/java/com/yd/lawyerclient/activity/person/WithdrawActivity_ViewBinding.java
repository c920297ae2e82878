/*
 * Binds WithdrawActivity's views. It assigns money_et, wishdraw_tv, promobt_tv and rv_pay_list
 * into the activity's fields, and routes clicks on wishdraw_tv, back_ll and all_wishdraw to
 * OnViewClicked through debouncing listeners. unbind clears those activity fields, detaches the
 * three listeners and rejects a second call. The activity's fields are set in the constructor, so
 * they hold views only after this binder has been created.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

/**
 * @describe 提现界面viewbinding
 */

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    private View allWishdrawView;
    private View wishdrawTvView;
    private View backLlView;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType requires the id and also checks the view's class; if either
        // fails, the quoted field name appears in the error.
        target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
        // wishdraw_tv is looked up once and serves as both the field value and the click target;
        // castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.wishdraw_tv, "field 'wishdraw_tv' and method 'OnViewClicked'");
        target.wishdraw_tv = Utils.castView(view, R.id.wishdraw_tv, "field 'wishdraw_tv'", TextView.class);
        wishdrawTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.promobt_tv = Utils.findRequiredViewAsType(source, R.id.promobt_tv, "field 'promobt_tv'", TextView.class);
        target.rv_pay_list = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rv_pay_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_wishdraw, "method 'OnViewClicked'");
        allWishdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the activity's fields are cleared
        // through it.
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from referencing its views after unbind.
        target.money_et = null;
        target.wishdraw_tv = null;
        target.promobt_tv = null;
        target.rv_pay_list = null;

        wishdrawTvView.setOnClickListener(null);
        wishdrawTvView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
        allWishdrawView.setOnClickListener(null);
        allWishdrawView = null;
    }
}
