/*
 * Connects a BalanceActivity to its layout. The constructor looks up five views by id and stores
 * them in the activity's fields, then sends clicks on the withdraw and back views to the
 * activity's OnViewClicked. The two clickable views are kept here so that unbind can detach their
 * listeners. unbind clears all of these and works only once, because a second call finds target
 * null and throws.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    private View withdrawTvView;
    private View backLlView;

    /**
     * Takes the window's decor view as the search root, so the activity's content view must
     * already be set when this runs, or every lookup below fails.
     */
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the tree or the view is not of
        // the given class; the quoted text names the field in that error.
        target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
        target.total_income_tv = Utils.findRequiredViewAsType(source, R.id.total_income_tv, "field 'total_income_tv'", TextView.class);
        target.total_spending_tv = Utils.findRequiredViewAsType(source, R.id.total_spending_tv, "field 'total_spending_tv'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.withdraw_tv, "method 'OnViewClicked'");
        withdrawTvView = view;
        // The debouncing listener drops taps that arrive too close together, so a quick double tap
        // reaches OnViewClicked once; both views share that handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.money_tv = null;
        target.total_income_tv = null;
        target.total_spending_tv = null;
        target.rv_list = null;
        target.smartRefresh = null;

        withdrawTvView.setOnClickListener(null);
        withdrawTvView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
    }
}
