/*
 * Connects QusetionHallDetailActivity's view fields and two click handlers from a root view, and
 * undoes all of it in unbind. Each field is looked up by id and cast to its type. A missing or
 * wrongly typed view fails with the quoted field or method name. The back and pay views both call
 * the activity's OnViewClicked and are kept so unbind can remove their listeners. unbind nulls
 * every field and may run only once.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

/**
 * ButterKnife binding for QusetionHallDetailActivity: fills its view fields and routes the back and
 * pay clicks to OnViewClicked.
 */
public class QusetionHallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also marks that the bindings were cleared.
   */
  private QusetionHallDetailActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backView;

  private View payView;

  public QusetionHallDetailActivity_ViewBinding(QusetionHallDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QusetionHallDetailActivity_ViewBinding(final QusetionHallDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once when its view is absent, so a layout missing any of these ids
    // fails when the binding is created, not later.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    target.fram_ll = Utils.findRequiredViewAsType(source, R.id.fram_ll, "field 'fram_ll'", FrameLayout.class);
    target.rv_photo_list = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rv_photo_list'", RecyclerView.class);
    target.pay_money_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'pay_money_tv'", TextView.class);
    target.laywer_response_count_tv = Utils.findRequiredViewAsType(source, R.id.laywer_response_count_tv, "field 'laywer_response_count_tv'", TextView.class);
    target.question_content_tv = Utils.findRequiredViewAsType(source, R.id.question_content_tv, "field 'question_content_tv'", TextView.class);
    target.solve_num_tv = Utils.findRequiredViewAsType(source, R.id.solve_num_tv, "field 'solve_num_tv'", TextView.class);
    target.question_time_tv = Utils.findRequiredViewAsType(source, R.id.question_time_tv, "field 'question_time_tv'", TextView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.view_rela = Utils.findRequiredViewAsType(source, R.id.view_rela, "field 'view_rela'", RelativeLayout.class);
    target.customer_ll = Utils.findRequiredViewAsType(source, R.id.customer_ll, "field 'customer_ll'", LinearLayout.class);
    target.solute_ll = Utils.findRequiredViewAsType(source, R.id.solute_ll, "field 'solute_ll'", LinearLayout.class);
    target.pay_rela = Utils.findRequiredViewAsType(source, R.id.pay_rela, "field 'pay_rela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a fast double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One method receives both clicks along with the clicked view, and that view is how it
        // tells back from pay.
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'OnViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QusetionHallDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.smartRefresh = null;
    target.rv_list = null;
    target.title_tv = null;
    target.empty_tv = null;
    target.empty_ll = null;
    target.fram_ll = null;
    target.rv_photo_list = null;
    target.pay_money_tv = null;
    target.laywer_response_count_tv = null;
    target.question_content_tv = null;
    target.solve_num_tv = null;
    target.question_time_tv = null;
    target.user_name_tv = null;
    target.head_img = null;
    target.view_rela = null;
    target.customer_ll = null;
    target.solute_ll = null;
    target.pay_rela = null;

    // The listeners are removed too, because they capture target and would otherwise keep the
    // activity reachable from these views.
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
