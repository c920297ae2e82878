/*
 * Connects OnlineAnswerOrderListFragment's two label fields to views inside a given root and
 * routes their clicks to OnViewClicked. The constructor looks up each required view, casts it to
 * TextView and stores it in the fragment. It also keeps its own reference so unbind can later
 * remove the click listener.
 */
package com.yd.lawyerclient.order.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class OnlineAnswerOrderListFragment_ViewBinding implements Unbinder {
    private OnlineAnswerOrderListFragment target;

    private View winTvView;
    private View unWinTvView;

    @UiThread
    public OnlineAnswerOrderListFragment_ViewBinding(final OnlineAnswerOrderListFragment target,
                                                     View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, with a message naming the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.winTv, "field 'winTv' and method 'OnViewClicked'");
        target.winTv = Utils.castView(view, R.id.winTv, "field 'winTv'", TextView.class);
        winTvView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.unWinTv, "field 'unWinTv' and method 'OnViewClicked'");
        target.unWinTv = Utils.castView(view, R.id.unWinTv, "field 'unWinTv'", TextView.class);
        unWinTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineAnswerOrderListFragment target = this.target;
        // unbind is one-shot: the first call nulls target, so a second call fails here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.winTv = null;
        target.unWinTv = null;

        winTvView.setOnClickListener(null);
        winTvView = null;
        unWinTvView.setOnClickListener(null);
        unWinTvView = null;
    }
}
