/*
 * Wires AboutActivity's h5Web, title_tv and progress fields to their views and routes clicks on
 * back_ll to OnViewClicked; unbind undoes all of this.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.ProgressView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View backLl;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root to search, so views anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.h5Web = Utils.findRequiredViewAsType(source, R.id.h5Web, "field 'h5Web'", WebView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLl = view;
    // DebouncingOnClickListener drops a repeat click that arrives within a short window of the
    // previous one, so a fast double tap on back_ll calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Web = null;
    target.title_tv = null;
    target.progress = null;

    // The listener is removed so that a later click on back_ll no longer reaches the activity.
    backLl.setOnClickListener(null);
    backLl = null;
  }
}
