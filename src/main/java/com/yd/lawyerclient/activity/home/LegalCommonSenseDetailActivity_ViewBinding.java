/*
 * Connects LegalCommonSenseDetailActivity's two text fields and back button to its layout. The
 * constructor looks the views up in the source view and routes back_ll clicks to OnViewClicked;
 * unbind clears the fields and the listener.
 */
package com.yd.lawyerclient.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class LegalCommonSenseDetailActivity_ViewBinding implements Unbinder {
  private LegalCommonSenseDetailActivity target;

  private View backLlView;

  public LegalCommonSenseDetailActivity_ViewBinding(LegalCommonSenseDetailActivity target) {
    // Uses the window's decor view so that ids anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LegalCommonSenseDetailActivity_ViewBinding(final LegalCommonSenseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView fails here rather than leaving the field null.
    target.title_content_tv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'title_content_tv'", TextView.class);
    target.response_tv = Utils.findRequiredViewAsType(source, R.id.response_tv, "field 'response_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LegalCommonSenseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on already cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content_tv = null;
    target.response_tv = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
