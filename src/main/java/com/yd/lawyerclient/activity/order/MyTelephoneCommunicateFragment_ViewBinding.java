/*
 * Connects MyTelephoneCommunicateFragment's rv_list and smartRefresh fields to the views of a
 * layout, and clears them again. The constructor looks up each view by id inside the given source
 * view. unbind sets both fields back to null, and a second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.yd.lawyerclient.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class MyTelephoneCommunicateFragment_ViewBinding implements Unbinder {
  private MyTelephoneCommunicateFragment target;

  public MyTelephoneCommunicateFragment_ViewBinding(MyTelephoneCommunicateFragment target,
      View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTelephoneCommunicateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.smartRefresh = null;
  }
}
