/*
 * Binds the fragment's PhotoView field from the given root view, throwing if it is missing or of
 * another type, and unbind clears it. A second unbind throws IllegalStateException because the
 * first nulls target.
 */
package com.yd.lawyerclient.pic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.yd.lawyerclient.R;

public class BrowseImageFragment_ViewBinding implements Unbinder {
  private BrowseImageFragment target;

  @UiThread
  public BrowseImageFragment_ViewBinding(BrowseImageFragment target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
