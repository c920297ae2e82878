/*
 * Connects AppPayActivity's @BindView fields and its OnViewClicked handler to views inside a given
 * root view, and undoes that on unbind. The two-argument constructor looks up each required view
 * by id and assigns it to the activity field. It also gives back_ll and pay_rela debouncing click
 * listeners that forward to OnViewClicked. unbind reverses every step, and it can run only once.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class AppPayActivity_ViewBinding implements Unbinder {
    private AppPayActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View backLlView;

    private View payRelaView;

    public AppPayActivity_ViewBinding(AppPayActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AppPayActivity_ViewBinding(final AppPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if an id is absent or has the wrong type, and
        // the failure message names the field.
        target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
        target.money_2_tv = Utils.findRequiredViewAsType(source, R.id.money_2_tv, "field 'money_2_tv'", TextView.class);
        target.money_3_tv = Utils.findRequiredViewAsType(source, R.id.money_3_tv, "field 'money_3_tv'", TextView.class);
        target.rv_pay_list = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rv_pay_list'", RecyclerView.class);
        target.pay_title_tv = Utils.findRequiredViewAsType(source, R.id.pay_title_tv, "field 'pay_title_tv'", TextView.class);
        target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        backLlView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on pay_rela
        // reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_rela, "method 'OnViewClicked'");
        payRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppPayActivity target = this.target;
        // target also serves as the bound flag: a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.money_tv = null;
        target.money_2_tv = null;
        target.money_3_tv = null;
        target.rv_pay_list = null;
        target.pay_title_tv = null;
        target.pay_type_tv = null;
        target.tv1 = null;
        target.tv2 = null;

        // Listeners are removed so the views stop referring back to the activity.
        backLlView.setOnClickListener(null);
        backLlView = null;
        payRelaView.setOnClickListener(null);
        payRelaView = null;
    }
}
