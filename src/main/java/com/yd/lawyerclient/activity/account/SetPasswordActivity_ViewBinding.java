/*
 * Binds SetPasswordActivity's two password fields and routes taps on layoutLogin to its OnClick().
 * The lookup starts from the decor view unless a root is passed. The layoutLogin view is kept here
 * so unbind() can remove its listener. unbind() may be called only once.
 */
package com.yd.lawyerclient.activity.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View layoutLoginView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.etSurePassword, "field 'etSurePassword'", EditText.class);
    // layoutLogin is only clickable; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layoutLogin, "method 'OnClick'");
    layoutLoginView = view;
    // Debounced, so quick repeated taps on layoutLogin do not send several reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // The null target marks an earlier unbind(), and the field is cleared before the views so a
    // repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etSurePassword = null;

    // Removing the listener drops the captured reference to the activity.
    layoutLoginView.setOnClickListener(null);
    layoutLoginView = null;
  }
}
