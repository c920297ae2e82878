/*
 * Binds MyQuestionsFragment's list and refresh layout fields to views in the given source view,
 * and unbind sets both fields back to null.
 */
package com.yd.lawyerclient.activity.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class MyQuestionsFragment_ViewBinding implements Unbinder {
    private MyQuestionsFragment target;

    @UiThread
    public MyQuestionsFragment_ViewBinding(MyQuestionsFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, with the field name in the message,
        // before the fragment can use it.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyQuestionsFragment target = this.target;
        // The first unbind nulls target, so calling it again throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.smartRefresh = null;
    }
}
