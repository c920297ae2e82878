/*
 * Looks up the filter label, the list and the refresh layout in the fragment's inflated view and
 * writes them into the fragment's fields. It also sends filter-label clicks to OnViewClicked, and
 * unbind clears all of it again. Each lookup fails at once if its id is missing from the layout.
 */
package com.yd.lawyerclient.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class LaywerListFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings are already
     * gone.
     */
    private LaywerListFragment target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View interestTvView;

    @UiThread
    public LaywerListFragment_ViewBinding(final LaywerListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.interest_tv, "field 'interest_tv' and method 'OnViewClicked'");
        target.interest_tv = Utils.castView(view, R.id.interest_tv, "field 'interest_tv'", TextView.class);
        interestTvView = view;
        // The debouncing listener drops repeat clicks that come before the main thread re-enables
        // it, so a quick double tap calls OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LaywerListFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.interest_tv = null;
        target.rv_list = null;
        target.smartRefresh = null;

        interestTvView.setOnClickListener(null);
        interestTvView = null;
    }
}
