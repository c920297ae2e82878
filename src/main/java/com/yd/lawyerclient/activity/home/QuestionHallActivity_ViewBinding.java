/*
 * Binds a question hall activity's pager, indicator and two click targets through ButterKnife. The
 * constructor looks up each view by id and stores it in the activity's fields, then routes taps on
 * back_ll and right_ll to the activity's OnViewClicked. unbind undoes all of this and may run only
 * once.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.magicindicator.MagicIndicator;

public class QuestionHallActivity_ViewBinding implements Unbinder {
  private QuestionHallActivity target;

  private View backLlView;

  private View rightLlView;

  /**
   * With only the activity given, lookups start from its window's decor view, so the whole window
   * hierarchy is searched.
   */
  public QuestionHallActivity_ViewBinding(QuestionHallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionHallActivity_ViewBinding(final QuestionHallActivity target, View source) {
    this.target = target;

    View view;
    target.fragment_vp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'fragment_vp'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a quick double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_ll, "method 'OnViewClicked'");
    rightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionHallActivity target = this.target;
    // A null target means unbind has already run; a second call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_vp = null;
    target.magicIndicator = null;

    // The listeners capture target, so they are removed to keep the views from holding the
    // activity.
    backLlView.setOnClickListener(null);
    backLlView = null;
    rightLlView.setOnClickListener(null);
    rightLlView = null;
  }
}
