/*
 * Links MyReadSolutionFragment's list and refresh layout fields to the views in its layout, and
 * clears both links on unbind.
 */
package com.yd.lawyerclient.activity.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class MyReadSolutionFragment_ViewBinding implements Unbinder {
    private MyReadSolutionFragment target;

    @UiThread
    public MyReadSolutionFragment_ViewBinding(MyReadSolutionFragment target, View source) {
        this.target = target;

        // Stops with an exception if the view is absent or of a different type, naming the field
        // in the message.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyReadSolutionFragment target = this.target;
        // After the first unbind target is null, so a repeated unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.smartRefresh = null;
    }
}
