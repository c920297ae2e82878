/*
 * Pairs a presenter with its view for an activity. On creation the subclass factories are called
 * only for a presenter or view not yet set, and the view is attached when both exist. On
 * destruction the view is detached so the presenter stops holding it.
 */
package com.yd.lawyerclient.mvp;

import android.os.Bundle;

import com.yd.lawyerclient.base.BaseActivity;

/**
 * mvp拓展基类 Activity
 *
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    private P presenter;
    private V view;

    public P getPresenter() {
        return presenter;
    }
    public abstract P createPresenter();

    public abstract V createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either factory may return null; then no attach happens, and getPresenter may return
        // null.
        if (presenter == null) {
            this.presenter = createPresenter();
        }
        if (this.view == null) {
            this.view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


}
