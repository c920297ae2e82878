/*
 * Connects MobileLoginActivity to its views. It locates each required view under a root, assigns
 * the five fields the activity declares with @BindView, and sends clicks from five views,
 * including the captcha countdown, to the activity's OnViewClicked, which switches on the view id.
 * Each clickable view is remembered here so unbind can detach its listener. unbind clears both the
 * activity's fields and these references, and it can succeed only once.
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
import com.yd.lawyerclient.widge.CountdownTextView;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  private MobileLoginActivity target;

  /**
   * Held only to detach its listener in unbind.
   */
  private View tvCaptchaView;
  private View tvRegisterView;
  private View wxLoginView;
  private View tvPasswordLoginView;
  private View layoutLoginView;

  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Searches the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'OnViewClicked'");
    // castView checks that the found view is a CountdownTextView, so a different widget type under
    // this id makes binding throw here rather than at a later startCountdown call.
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'OnViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_ll, "field 'wx_login_ll' and method 'OnViewClicked'");
    target.wx_login_ll = Utils.castView(view, R.id.wx_login_ll, "field 'wx_login_ll'", LinearLayout.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // tvPasswordLogin and layoutLogin have no activity field; only their listeners are kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvPasswordLogin, "method 'OnViewClicked'");
    tvPasswordLoginView = view;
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
    MobileLoginActivity target = this.target;
    // Rejects a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five activity fields the constructor assigned.
    target.tvCaptcha = null;
    target.etPhone = null;
    target.etCaptcha = null;
    target.tvRegister = null;
    target.wx_login_ll = null;

    // With listeners detached, a click delivered after unbind no longer reaches the released
    // activity.
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    layoutLoginView.setOnClickListener(null);
    layoutLoginView = null;
  }
}
