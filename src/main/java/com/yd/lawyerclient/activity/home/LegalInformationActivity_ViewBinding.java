/*
 * Binds a LegalInformationActivity's fields to views in its layout and sends clicks on seven views
 * to the activity's single OnViewClicked handler; unbind reverses this. The constructor looks up
 * each id under a root view, and each typed field gets the view cast to its class.
 * Utils.findRequiredView throws if an id is missing, and the message uses the description string.
 * The four radio buttons are both stored in a field and given a click listener. back_ll,
 * delete_img and commit_tv only get a listener. Every view with a listener is also kept in a
 * private field so unbind can detach it. unbind may run once per binding.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class LegalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so null here marks the bindings as already
   * cleared.
   */
  private LegalInformationActivity target;

  /**
   * These hold only the views that received a click listener, so unbind can remove each listener;
   * the activity's own fields are nulled separately.
   */
  private View rbPublicView;
  private View rbPrivateView;
  private View rbGkView;
  private View rbSyView;
  private View backLlView;
  private View deleteImgView;
  private View commitTvView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window; the
   * activity's content view must already be set or every lookup fails.
   */
  public LegalInformationActivity_ViewBinding(LegalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalInformationActivity_ViewBinding(final LegalInformationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is absent or the view has
    // the wrong class.
    view = Utils.findRequiredView(source, R.id.rb_public, "field 'rb_public' and method 'OnViewClicked'");
    target.rb_public = Utils.castView(view, R.id.rb_public, "field 'rb_public'", RadioButton.class);
    rbPublicView = view;
    // DebouncingOnClickListener drops further clicks until its enabled flag is reset on the main
    // thread, so a fast double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_private, "field 'rb_private' and method 'OnViewClicked'");
    target.rb_private = Utils.castView(view, R.id.rb_private, "field 'rb_private'", RadioButton.class);
    rbPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_gk, "field 'rb_gk' and method 'OnViewClicked'");
    target.rb_gk = Utils.castView(view, R.id.rb_gk, "field 'rb_gk'", RadioButton.class);
    rbGkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sy, "field 'rb_sy' and method 'OnViewClicked'");
    target.rb_sy = Utils.castView(view, R.id.rb_sy, "field 'rb_sy'", RadioButton.class);
    rbSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The views from here on are looked up and cast in one call and get no click handler.
    target.photo_rv_list = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'photo_rv_list'", RecyclerView.class);
    target.rv_pay_list = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rv_pay_list'", RecyclerView.class);
    target.laywer_tv = Utils.findRequiredViewAsType(source, R.id.laywer_tv, "field 'laywer_tv'", TextView.class);
    target.server_ll = Utils.findRequiredViewAsType(source, R.id.server_ll, "field 'server_ll'", LinearLayout.class);
    target.server_laywer_ll = Utils.findRequiredViewAsType(source, R.id.server_laywer_ll, "field 'server_laywer_ll'", RelativeLayout.class);
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
    target.permission_ll = Utils.findRequiredViewAsType(source, R.id.permission_ll, "field 'permission_ll'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.input_phone_et = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'input_phone_et'", EditText.class);
    target.title_et = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'title_et'", EditText.class);
    target.fee_tv = Utils.findRequiredViewAsType(source, R.id.fee_tv, "field 'fee_tv'", TextView.class);
    target.rela_pay_tv = Utils.findRequiredViewAsType(source, R.id.rela_pay_tv, "field 'rela_pay_tv'", TextView.class);
    target.vip_money_rela = Utils.findRequiredViewAsType(source, R.id.vip_money_rela, "field 'vip_money_rela'", RelativeLayout.class);
    target.rela_money_rela = Utils.findRequiredViewAsType(source, R.id.rela_money_rela, "field 'rela_money_rela'", RelativeLayout.class);
    // money_view is kept as a plain View, so no cast is made.
    target.money_view = Utils.findRequiredView(source, R.id.money_view, "field 'money_view'");
    target.vip_discount_tv = Utils.findRequiredViewAsType(source, R.id.vip_discount_tv, "field 'vip_discount_tv'", TextView.class);
    target.user_tel_info_tv = Utils.findRequiredViewAsType(source, R.id.user_tel_info_tv, "field 'user_tel_info_tv'", TextView.class);
    // No activity field holds back_ll, delete_img or commit_tv; only the listener is wired, and
    // the activity tells them apart by id in OnViewClicked.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "method 'OnViewClicked'");
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'OnViewClicked'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LegalInformationActivity target = this.target;
    // A second unbind on the same binding fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbinding.
    target.rb_public = null;
    target.rb_private = null;
    target.rb_gk = null;
    target.rb_sy = null;
    target.photo_rv_list = null;
    target.rv_pay_list = null;
    target.laywer_tv = null;
    target.server_ll = null;
    target.server_laywer_ll = null;
    target.phone_ll = null;
    target.permission_ll = null;
    target.etContent = null;
    target.input_phone_et = null;
    target.title_et = null;
    target.fee_tv = null;
    target.rela_pay_tv = null;
    target.vip_money_rela = null;
    target.rela_money_rela = null;
    target.money_view = null;
    target.vip_discount_tv = null;
    target.user_tel_info_tv = null;

    // Removing each listener drops the anonymous class that captured target, and the view is then
    // released from this binding.
    rbPublicView.setOnClickListener(null);
    rbPublicView = null;
    rbPrivateView.setOnClickListener(null);
    rbPrivateView = null;
    rbGkView.setOnClickListener(null);
    rbGkView = null;
    rbSyView.setOnClickListener(null);
    rbSyView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
