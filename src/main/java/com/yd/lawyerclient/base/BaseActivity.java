/*
 * A base activity that fixes portrait orientation, shows the layout the subclass names, binds its
 * views with ButterKnife, creates a progress HUD and then calls the beforeSetView hook. It also
 * provides toasts and show and close calls for a loading dialog, which network code can drive
 * through progressListener. On destroy the dialog is closed and the view bindings are released.
 */
package com.yd.lawyerclient.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yd.lawyerclient.rxjava2.ProgressListener;
import com.yd.lawyerclient.utils.progressutil.KProgressHUD;

/**
 * 所有activity的基类，处理公共事物
 */
public abstract class BaseActivity extends AppCompatActivity {

  private Unbinder mUnbinder;
  /**
   * Lets code outside the activity show and hide the loading dialog without holding a reference to
   * the HUD.
   */
  public ProgressListener progressListener = new ProgressListener() {
    @Override
    public void startProgress() {
      showProgress();
    }

    @Override
    public void cancelProgress() {
      closeProgress();
    }
  };
  private KProgressHUD hud;

  @SuppressLint("SourceLockedOrientationActivity")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Orientation is requested before super.onCreate runs.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    super.onCreate(savedInstanceState);

    int layoutID = getContentViewLayoutID();
    // A subclass that returns 0 gets an IllegalArgumentException instead of a blank screen.
    if (layoutID != 0) {
      setContentView(layoutID);
    } else {
      throw new IllegalArgumentException("You must return a right contentView layout resource Id");
    }
    // Binding must follow setContentView, because the annotated views exist only once the layout
    // is inflated.
    mUnbinder = ButterKnife.bind(this);
    initProgress();

    beforeSetView();
  }

  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
  }

  protected void toastCenter(String msg) {
    Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  protected void toast(String msg) {
    Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
  }

  protected void toastLong(String msg) {
    Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    closeProgress();
    if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
      mUnbinder.unbind();
  }

  private void initProgress() {
    hud = KProgressHUD.create(this);
  }

  public void showProgress() {
    if (hud == null)
      hud = KProgressHUD.create(this);
    // A call made while the dialog is showing changes nothing, so the first label stays.
    if (!hud.isShowing())
      hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
              .setDimAmount(0.5f)
              .setLabel("正在加载...")
              .show();
  }

  public void showProgress(String label) {

    if (hud == null)
      hud = KProgressHUD.create(this);
    if (!hud.isShowing())
      hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
              .setDimAmount(0.5f)
              .setLabel(label)
              .show();
  }

  public void closeProgress() {

    // The HUD is dropped in both branches, so the next show creates a fresh one.
    if (hud != null && hud.isShowing()) {
      hud.dismiss();
      hud = null;
    } else hud = null;

  }

  /**
   * 在绑定布局和初始化进度框之后调用，子类可按需重写
   */
  protected void beforeSetView() {
  }

  protected abstract int getContentViewLayoutID();

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public Resources getResources() {
    Resources resources = super.getResources();
    Configuration configuration = new Configuration();
    configuration.setToDefaults();//设置默认
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return resources;
  }
}
