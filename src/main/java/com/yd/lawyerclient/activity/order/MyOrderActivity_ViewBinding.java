/*
 * Links MyOrderActivity's annotated fields and back-button handler to views found under a source
 * view, and undoes that in unbind. unbind may run only once.
 */
package com.yd.lawyerclient.activity.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View backLlView;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches the decor view, which holds the window's whole content, so the activity's layout
    // ids are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, at bind time, instead of leaving the
    // field null.
    target.fragment_vp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'fragment_vp'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    // Kept only so unbind can detach the listener.
    backLlView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_vp = null;
    target.magicIndicator = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // listener.
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
