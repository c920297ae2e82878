/*
 * Connects a FeedBackDetailActivity to its layout. It fills the image grid and the four text
 * fields from the view tree and sends back-button clicks to OnViewClicked. The back view is kept
 * here so unbind can remove its listener. unbind clears all of these, and a second call throws
 * because target is already null.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
    private FeedBackDetailActivity target;

    private View backLlView;

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackDetailActivity_ViewBinding(final FeedBackDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.photo_rv_list = Utils.findRequiredViewAsType(source, R.id.photo_rv_list, "field 'photo_rv_list'", RecyclerView.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
        target.reply_platform_tv = Utils.findRequiredViewAsType(source, R.id.reply_platform_tv, "field 'reply_platform_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        backLlView = view;
        // Debounced, so repeated quick taps on back call OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.photo_rv_list = null;
        target.state_tv = null;
        target.time_tv = null;
        target.content_tv = null;
        target.reply_platform_tv = null;

        backLlView.setOnClickListener(null);
        backLlView = null;
    }
}
