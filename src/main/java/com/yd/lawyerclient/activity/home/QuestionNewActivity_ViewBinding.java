/*
 * Binds the refresh layout, list and title of the question activity by id through ButterKnife. It
 * fails at once if any view is missing or has the wrong type. unbind nulls those fields again and
 * throws if called a second time.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class QuestionNewActivity_ViewBinding implements Unbinder {
  private QuestionNewActivity target;

  /**
   * With only the activity given, lookups start from its window's decor view.
   */
  public QuestionNewActivity_ViewBinding(QuestionNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionNewActivity_ViewBinding(QuestionNewActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rv_list = null;
    target.title_tv = null;
  }
}
