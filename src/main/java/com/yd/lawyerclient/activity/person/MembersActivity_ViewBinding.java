/*
 * Connects MembersActivity's annotated fields and click handler to its layout. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up each view by id,
 * stores it in the matching field, and gives open_vip_tv, back_ll and immediately_renewal_tv
 * debounced listeners that all call OnViewClicked. unbind reverses this by clearing the fields and
 * listeners and dropping the target, so a second call throws.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

public class MembersActivity_ViewBinding implements Unbinder {
  private MembersActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View openVipTvView;

  private View backLlView;

  private View immediatelyRenewalTvView;

  public MembersActivity_ViewBinding(MembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembersActivity_ViewBinding(final MembersActivity target, View source) {
    this.target = target;

    View view;
    target.members_rv_list = Utils.findRequiredViewAsType(source, R.id.members_rv_list, "field 'members_rv_list'", RecyclerView.class);
    target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", CircleImageView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.vip_expire_date = Utils.findRequiredViewAsType(source, R.id.vip_expire_date, "field 'vip_expire_date'", TextView.class);
    target.date_progressbar = Utils.findRequiredViewAsType(source, R.id.date_progressbar, "field 'date_progressbar'", ProgressBar.class);
    target.vip_ll = Utils.findRequiredViewAsType(source, R.id.vip_ll, "field 'vip_ll'", LinearLayout.class);
    target.rv_vip_permission_list = Utils.findRequiredViewAsType(source, R.id.rv_vip_permission_list, "field 'rv_vip_permission_list'", RecyclerView.class);
    // open_vip_tv is both a bound field and a click source, so it is found once, then cast and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.open_vip_tv, "field 'open_vip_tv' and method 'OnViewClicked'");
    target.open_vip_tv = Utils.castView(view, R.id.open_vip_tv, "field 'open_vip_tv'", TextView.class);
    openVipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // back_ll and immediately_renewal_tv are looked up only for clicks; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediately_renewal_tv, "method 'OnViewClicked'");
    immediatelyRenewalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembersActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.members_rv_list = null;
    target.user_head_img = null;
    target.user_name_tv = null;
    target.vip_expire_date = null;
    target.date_progressbar = null;
    target.vip_ll = null;
    target.rv_vip_permission_list = null;
    target.open_vip_tv = null;

    openVipTvView.setOnClickListener(null);
    openVipTvView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    immediatelyRenewalTvView.setOnClickListener(null);
    immediatelyRenewalTvView = null;
  }
}
