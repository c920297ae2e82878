/*
 * A base fragment that inflates the layout the subclass names, binds its views with ButterKnife,
 * creates a progress HUD and then hands the view to init. A loading dialog it shows is dismissed
 * by force after 15 seconds through a shared handler, and closeFragmentProgress closes it after
 * 200 ms. When the view is destroyed, the pending timeout is cancelled, the dialog is dismissed
 * and the bindings are released.
 */
package com.yd.lawyerclient.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yd.lawyerclient.utils.progressutil.KProgressHUD;

public abstract class BaseFragment extends Fragment {
  public Context mContext;
  private Unbinder unbinder;
  private KProgressHUD hud;

  /**
   * Holds only the forced-dismiss timeout, so clearing it cancels nothing else.
   */
  private Handler handler = new Handler();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    // The host activity; it stays null until onCreateView runs.
    mContext = getActivity();
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Made before init, so a progress dialog shown inside init is the one later closed.
    initProgress();
    init(view);

  }

  public abstract int getLayoutId();

  public abstract void init(View view);

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops any pending forced dismiss so it cannot fire after the view is gone.
    handler.removeCallbacksAndMessages(null);
    if (hud != null)
      hud.dismiss();
    if (unbinder != null)
      unbinder.unbind();
  }

  private void initProgress() {
    hud = KProgressHUD.create(mContext);
  }

  public void showFragmentTextProgress() {
    if (hud == null)
      hud = KProgressHUD.create(mContext);
    // A call made while the dialog is showing neither changes the label nor restarts the timeout.
    if (!hud.isShowing()) {
      hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
              .setDimAmount(0.5f)
              .setLabel("正在加载...")
              .show();
      scheduleDismiss();
    }
  }

  public void showFragmentProgress(String s) {
    if (hud == null)
      hud = KProgressHUD.create(mContext);
    if (!hud.isShowing()) {
      hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
              .setDimAmount(0.5f)
              .setLabel(s)
              .show();
      scheduleDismiss();
    }
  }

  public void closeFragmentProgress() {
    // This posts on its own new Handler, so onDestroyView does not cancel it, and it checks the
    // HUD again before dismissing.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (hud != null && hud.isShowing())
          hud.dismiss();
      }
    }, 200);
  }

  private void scheduleDismiss() {
    // Forced close after 15 s; a later show or the view's end cancels the pending one.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        hud.dismiss();
      }
    }, 15000); //延迟15s
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  public void toast(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
  }
}
