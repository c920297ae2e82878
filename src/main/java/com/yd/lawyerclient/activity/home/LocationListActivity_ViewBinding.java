/*
 * Binds LocationListActivity's listView, etContent and sideBar fields from the root view and
 * routes right_ll clicks to its OnViewClicked. right_ll is kept only so unbind can remove its
 * listener. unbind clears the three fields and that listener, and throws if called again.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.AlphabetSideBar;

public class LocationListActivity_ViewBinding implements Unbinder {
  private LocationListActivity target;

  private View rightLlView;

  public LocationListActivity_ViewBinding(LocationListActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LocationListActivity_ViewBinding(final LocationListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", AlphabetSideBar.class);
    view = Utils.findRequiredView(source, R.id.right_ll, "method 'OnViewClicked'");
    rightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationListActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.etContent = null;
    target.sideBar = null;

    rightLlView.setOnClickListener(null);
    rightLlView = null;
  }
}
