/*
 * Binds LawsuitFragment's rv_list from the view tree on construction and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.yd.lawyerclient.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class LawsuitFragment_ViewBinding implements Unbinder {
  private LawsuitFragment target;

  public LawsuitFragment_ViewBinding(LawsuitFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LawsuitFragment target = this.target;
    // target becomes null after the first unbind, which is how repeat calls are detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
