/*
 * Binds RegisterActivity's layout views to the activity's fields and sends taps on five of them
 * (agreement text, register text, captcha countdown, layoutRegister and no_register_tv) to the
 * single target.OnViewClicked method. The constructor looks each view up by id under a root view,
 * casts it and, for clickable ones, keeps the view in a field here. unbind() uses those saved
 * views to detach the listeners and nulls the activity's fields. It may run only once per binding.
 */
package com.yd.lawyerclient.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.CountdownTextView;

/**
 * 注册
 * */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value is how unbind() detects a second
   * call.
   */
  private RegisterActivity target;

  /**
   * These view fields exist only so unbind() can remove the click listeners it installed; the
   * activity gets no field for layoutRegister or no_register_tv.
   */
  private View userAgreeTvView;

  private View tvRegisterView;

  private View tvCaptchaView;

  private View layoutRegisterView;

  private View noRegisterTvView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set; findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used to build the error message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.user_agree_tv, "field 'user_agree_tv' and method 'OnViewClicked'");
    target.user_agree_tv = Utils.castView(view, R.id.user_agree_tv, "field 'user_agree_tv'", TextView.class);
    userAgreeTvView = view;
    // A debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same OnViewClicked, so that method must tell the views
        // apart by p0's id.
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'OnViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference is kept
    // in this class.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'OnViewClicked'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.etSurePassword, "field 'etSurePassword'", EditText.class);
    target.etRecommendCode = Utils.findRequiredViewAsType(source, R.id.etRecommendCode, "field 'etRecommendCode'", EditText.class);
    target.radio_btn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radio_btn'", RadioButton.class);
    // layoutRegister is only clickable: it gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.layoutRegister, "method 'OnViewClicked'");
    layoutRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_register_tv, "method 'OnViewClicked'");
    noRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes any later unbind() call throw.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.user_agree_tv = null;
    target.tvRegister = null;
    target.etPhone = null;
    target.etCaptcha = null;
    target.tvCaptcha = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.etRecommendCode = null;
    target.radio_btn = null;

    // Each listener captures target, so removing them breaks the views' reference back to the
    // activity.
    userAgreeTvView.setOnClickListener(null);
    userAgreeTvView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    layoutRegisterView.setOnClickListener(null);
    layoutRegisterView = null;
    noRegisterTvView.setOnClickListener(null);
    noRegisterTvView = null;
  }
}
