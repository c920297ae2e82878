/*
 * Connects a FeedBackActivity to its layout. It fills the activity's image grid, title-bar button
 * and text input from the view tree, and sends clicks on the right title button, the back button
 * and the submit button to OnViewClicked. The three clickable views are kept here so unbind can
 * remove their listeners. unbind clears the fields and listeners, and a second call throws because
 * target is already null.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View rightLlView;
    private View backLlView;
    private View submitTvView;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.photo_rv_list = Utils.findRequiredViewAsType(source, R.id.photo_rv_list, "field 'photo_rv_list'", RecyclerView.class);
        // right_ll is both a field and a click target, so it is looked up once, cast to
        // LinearLayout for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.right_ll, "field 'right_ll' and method 'OnViewClicked'");
        target.right_ll = Utils.castView(view, R.id.right_ll, "field 'right_ll'", LinearLayout.class);
        rightLlView = view;
        // Debounced, so a rapid double tap on the button reaches OnViewClicked once; all three
        // views share that handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'OnViewClicked'");
        submitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.photo_rv_list = null;
        target.right_ll = null;
        target.etContent = null;

        rightLlView.setOnClickListener(null);
        rightLlView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
        submitTvView.setOnClickListener(null);
        submitTvView = null;
    }
}
