/*
 * Binds the views in a LawsuitDetailActivity layout to the activity's fields, connects two
 * clickable views to its OnViewClicked handler, and undoes all of it on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. Each lookup throws if a required id is absent or has the wrong type, and the message names
 * the field or method. Both click listeners are debouncing listeners, and the two clicked views
 * are kept in fields so unbind can detach their listeners later.
 */
package com.yd.lawyerclient.activity.laywer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

public class LawsuitDetailActivity_ViewBinding implements Unbinder {
  private LawsuitDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view; callPhoneTvView below
   * serves the same purpose for the call view.
   */
  private View backLlView;

  private View callPhoneTvView;

  public LawsuitDetailActivity_ViewBinding(LawsuitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawsuitDetailActivity_ViewBinding(final LawsuitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list=Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.create_time_tv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'create_time_tv'", TextView.class);
    target.titleN_tv = Utils.findRequiredViewAsType(source, R.id.titleN_tv, "field 'titleN_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.customer_money_tv = Utils.findRequiredViewAsType(source, R.id.customer_money_tv, "field 'customer_money_tv'", TextView.class);
    target.laywer_response_num_tv = Utils.findRequiredViewAsType(source, R.id.laywer_response_num_tv, "field 'laywer_response_num_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.user_phone_name_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_name_tv, "field 'user_phone_name_tv'", TextView.class);
    target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
    target.rv_photo_list = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rv_photo_list'", RecyclerView.class);
    target.main_ll = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'main_ll'", CoordinatorLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.state_img = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'state_img'", ImageView.class);
    // A plain untyped lookup is enough here, because this view is only given a listener and is
    // never stored on the activity.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind sets the listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_tv, "method 'OnViewClicked'");
    callPhoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawsuitDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it holds no views after unbind; code that
    // reads them afterwards gets null.
    target.rv_list = null;
    target.head_img = null;
    target.user_name_tv = null;
    target.create_time_tv = null;
    target.titleN_tv = null;
    target.content_tv = null;
    target.customer_money_tv = null;
    target.laywer_response_num_tv = null;
    target.smartRefresh = null;
    target.user_phone_name_tv = null;
    target.user_phone_tv = null;
    target.phone_ll = null;
    target.rv_photo_list = null;
    target.main_ll = null;
    target.empty_ll = null;
    target.empty_tv = null;
    target.state_img = null;

    // Listeners are removed before the view references are dropped, which breaks each view's link
    // back to the activity.
    backLlView.setOnClickListener(null);
    backLlView = null;
    callPhoneTvView.setOnClickListener(null);
    callPhoneTvView = null;
  }
}
