/*
 * Wires six clickable views of the settings screen to SetActivity.OnViewClicked and later detaches
 * them. The constructor looks up each view by id under a source view, keeps it in a field and
 * installs a debouncing click listener that forwards the clicked view. unbind clears the target,
 * removes every listener and drops the view references. unbind may run only once after
 * construction, because a second call throws.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

/**
 * @describe 设置界面viewbinding
 */

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can detect a repeated call; null means the bindings were already
     * cleared.
     */
    private SetActivity target;

    /**
     * These view fields exist only so that unbind can remove the listeners set here; no field of
     * the activity itself is assigned.
     */
    private View modifyPasswordRelaView;
    private View outLoginRelaView;
    private View backLlView;
    private View wxRelaView;
    private View alipayRelaView;
    private View cancelLoginRelaView;

    public SetActivity_ViewBinding(SetActivity target) {
        // Uses the window's decor view as the lookup root, so each id is searched across the
        // activity's whole view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // string names the binding in that failure. All six ids go to the one handler, which must
        // branch on the view id.
        view = Utils.findRequiredView(source, R.id.modify_password_rela, "method 'OnViewClicked'");
        modifyPasswordRelaView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.out_login_rela, "method 'OnViewClicked'");
        outLoginRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_rela, "method 'OnViewClicked'");
        wxRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_rela, "method 'OnViewClicked'");
        alipayRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_login_rela, "method 'OnViewClicked'");
        cancelLoginRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared right after this check, so any repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous listener that captured target, so the
        // views stop holding the activity.
        modifyPasswordRelaView.setOnClickListener(null);
        modifyPasswordRelaView = null;
        outLoginRelaView.setOnClickListener(null);
        outLoginRelaView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
        wxRelaView.setOnClickListener(null);
        wxRelaView = null;
        alipayRelaView.setOnClickListener(null);
        alipayRelaView = null;
        cancelLoginRelaView.setOnClickListener(null);
        cancelLoginRelaView = null;
    }
}
