/*
 * Binds BrowseImageActivity's pager, page label and title fields from a root view and sends clicks
 * on the save control to tvSavePic. unbind clears the fields and the listener and may run only
 * once. The one-argument constructor uses the window's decor view as root, so it needs the content
 * view already set.
 */
package com.yd.lawyerclient.pic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class BrowseImageActivity_ViewBinding implements Unbinder {
  private BrowseImageActivity target;

  private View tvSavePicView;

  @UiThread
  public BrowseImageActivity_ViewBinding(BrowseImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseImageActivity_ViewBinding(final BrowseImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'mTvPage'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSavePic, "method 'tvSavePic'");
    // Kept only so unbind can remove the listener; the save control has no field of its own.
    tvSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSavePic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseImageActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvPage = null;
    target.title_tv = null;

    tvSavePicView.setOnClickListener(null);
    tvSavePicView = null;
  }
}
