/*
 * Connects LoginActivity to its layout. It finds each required view under a root view and assigns
 * the four views the activity keeps as fields. Clicks from five views go through debouncing
 * listeners to the activity's single OnViewClicked handler, which receives the clicked view. The
 * clickable views are also held here so unbind can detach their listeners and clear the activity's
 * fields, and unbind may run only once per instance.
 */
package com.yd.lawyerclient.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove its click listener; tvFastLogin, tvForgetPassword and
   * layoutLogin have no field on the activity and are reached only through these references.
   */
  private View tvRegisterView;
  private View wxLoginView;
  private View tvFastLoginView;
  private View tvForgetPasswordView;
  private View layoutLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // the window when this runs, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'OnViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The edit texts only need a typed lookup and get no listener.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wx_login_ll, "field 'wx_login_ll' and method 'OnViewClicked'");
    target.wx_login_ll = Utils.castView(view, R.id.wx_login_ll, "field 'wx_login_ll'", LinearLayout.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFastLogin, "method 'OnViewClicked'");
    tvFastLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'OnViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLogin, "method 'OnViewClicked'");
    layoutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Rejects a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.etPhone = null;
    target.etPassword = null;
    target.wx_login_ll = null;

    // Detaching listeners stops clicks delivered after unbind from reaching the released activity.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    tvFastLoginView.setOnClickListener(null);
    tvFastLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    layoutLoginView.setOnClickListener(null);
    layoutLoginView = null;
  }
}
