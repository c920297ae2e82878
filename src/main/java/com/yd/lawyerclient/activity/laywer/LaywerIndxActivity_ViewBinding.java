/*
 * Fills LaywerIndxActivity's view fields from its layout, hooks the back and phone views to
 * OnViewClicked, and clears all of it on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. Every lookup is required and
 * throws if an id is absent or has the wrong type, and the message names the field or method being
 * bound. The two click listeners are debouncing listeners, and their views are kept in fields so
 * unbind can detach them.
 */
package com.yd.lawyerclient.activity.laywer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.utils.ratingbar.RotationRatingBar;

public class LaywerIndxActivity_ViewBinding implements Unbinder {
  private LaywerIndxActivity target;

  /**
   * Stored only so unbind can take the listener off the back view; phoneTvView serves the same
   * purpose for the phone view.
   */
  private View backLlView;

  private View phoneTvView;

  public LaywerIndxActivity_ViewBinding(LaywerIndxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaywerIndxActivity_ViewBinding(final LaywerIndxActivity target, View source) {
    this.target = target;

    View view;
    target.rv_comment_list=Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rv_comment_list'", RecyclerView.class);
    target.laywer_head_img = Utils.findRequiredViewAsType(source, R.id.laywer_head_img, "field 'laywer_head_img'", ImageView.class);
    target.laywer_name_tv = Utils.findRequiredViewAsType(source, R.id.laywer_name_tv, "field 'laywer_name_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.comment_fen_tv = Utils.findRequiredViewAsType(source, R.id.comment_fen_tv, "field 'comment_fen_tv'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.haopinglv_tv = Utils.findRequiredViewAsType(source, R.id.haopinglv_tv, "field 'haopinglv_tv'", TextView.class);
    target.jdcs_tv = Utils.findRequiredViewAsType(source, R.id.jdcs_tv, "field 'jdcs_tv'", TextView.class);
    target.dlcs_tv = Utils.findRequiredViewAsType(source, R.id.dlcs_tv, "field 'dlcs_tv'", TextView.class);
    target.produce_content_tv = Utils.findRequiredViewAsType(source, R.id.produce_content_tv, "field 'produce_content_tv'", TextView.class);
    target.scaleRatingBar = Utils.findRequiredViewAsType(source, R.id.scaleRatingBar, "field 'scaleRatingBar'", RotationRatingBar.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The back and phone views are looked up without a type, because the activity has no fields
    // for them and only handles their clicks.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    // Each listener captures target and passes the clicked view on, so OnViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'OnViewClicked'");
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaywerIndxActivity target = this.target;
    // Throws on a repeated call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no views; code that reads them later gets null.
    target.rv_comment_list = null;
    target.laywer_head_img = null;
    target.laywer_name_tv = null;
    target.address_tv = null;
    target.comment_fen_tv = null;
    target.tv_content = null;
    target.haopinglv_tv = null;
    target.jdcs_tv = null;
    target.dlcs_tv = null;
    target.produce_content_tv = null;
    target.scaleRatingBar = null;
    target.smartRefresh = null;

    // Each anonymous listener holds the activity, so the listeners are detached before the views
    // are dropped.
    backLlView.setOnClickListener(null);
    backLlView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
  }
}
