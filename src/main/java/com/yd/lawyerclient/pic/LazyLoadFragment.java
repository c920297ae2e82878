/*
 * Defers a subclass's data load until the fragment is both visible to the user and has a view, and
 * runs the load at most once per instance. onViewCreated and setUserVisibleHint both call
 * getLazyData because in a pager either event can come last.
 */
package com.yd.lawyerclient.pic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * describe 懒加载基类
 */
public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * 数据是否加载
     */
    private boolean isLazyDataLoaded = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getLazyData();
    }

    private void getLazyData() {
        //可见
        if (getUserVisibleHint() && getView() != null) {
            //未加载
            if (!isLazyDataLoaded()) {
                //加载数据
                lazyLoadData();
                // Set after the load and never reset, so a rebuilt view does not trigger another
                // load.
                isLazyDataLoaded = true;
            }
        }
    }

    /**
     * 懒加载
     */
    protected void lazyLoadData() {
    }

    protected boolean isLazyDataLoaded() {
        return isLazyDataLoaded;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getLazyData();
        // Called on every visibility change, unlike the one-time load, with the new visibility.
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * Fragment可见性改变
     *
     * @param isVisible 是否可见
     */
    protected void onVisibilityChanged(boolean isVisible) {
    }
}
