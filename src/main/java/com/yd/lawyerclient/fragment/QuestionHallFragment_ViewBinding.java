/*
 * Connects the fragment's list and refresh-layout fields to views found in the inflated layout,
 * and clears them again on unbind.
 */
package com.yd.lawyerclient.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class QuestionHallFragment_ViewBinding implements Unbinder {
    private QuestionHallFragment target;

    public QuestionHallFragment_ViewBinding(QuestionHallFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks the id or holds a view of another type.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QuestionHallFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.smartRefresh = null;
    }
}
