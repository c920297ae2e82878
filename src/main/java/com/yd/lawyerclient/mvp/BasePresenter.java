/*
 * Holds at most one view. attachView sets it, detachView clears it, and getView returns null
 * whenever none is attached.
 */
package com.yd.lawyerclient.mvp;

public abstract class BasePresenter<V extends BaseView> {

    private V mView;

    public V getView() {
        return mView;
    }

    /**
     * 绑定V 与P关联
     *
     * @param view
     */
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 解绑
     */
    public void detachView() {
        this.mView = null;
    }


}
