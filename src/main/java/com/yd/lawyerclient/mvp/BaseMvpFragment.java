/*
 * Does the same presenter–view pairing for a fragment, tied to the fragment's view lifecycle. The
 * pair is made and attached in onCreateView before the parent's onCreateView runs, and detached in
 * onDestroyView.
 */
package com.yd.lawyerclient.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yd.lawyerclient.base.BaseFragment;

/**
 * mvp拓展基类 Fragment
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>>  extends BaseFragment {

    private P presenter;
    private V view;

    public P getPresenter() {
        return presenter;
    }
    public abstract P createPresenter();

    public abstract V createView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (presenter == null) {
            this.presenter = createPresenter();
        }
        if (this.view == null) {
            this.view = createView();
        }
        // The presenter and view fields outlive onDestroyView, so when a back-stack return
        // rebuilds the view, the same pair is attached again after being detached.
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
