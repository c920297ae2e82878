/*
 * Connects LegalCommonSenseActivity's annotated fields and back button to its layout. The
 * constructor looks up rv_list and smartRefresh in the source view and routes back_ll clicks to
 * OnViewClicked, and unbind reverses all of that.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;

public class LegalCommonSenseActivity_ViewBinding implements Unbinder {
  private LegalCommonSenseActivity target;

  private View backLlView;

  public LegalCommonSenseActivity_ViewBinding(LegalCommonSenseActivity target) {
    // Searches the whole window, so the ids can sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LegalCommonSenseActivity_ViewBinding(final LegalCommonSenseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception instead of leaving the
    // field null.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    // The debouncing listener drops rapid repeat taps, so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LegalCommonSenseActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.smartRefresh = null;

    // Detaching the listener drops its reference to the activity.
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
