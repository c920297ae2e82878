/*
 * Inflates the layout from setLayoutResource without attaching it, binds annotated fields to it,
 * and runs init, initView and initData in that order once the view exists.
 */
package com.yd.lawyerclient.pic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run in onViewCreated rather than onCreateView, so subclasses see bound
        // fields and a view already handed to the fragment.
        init();
        initView();
        initData();
    }

    /**
     * 初始化界面数据
     */
    protected abstract void init();
    /**
     * 初始化view
     */
    protected abstract void initView();
    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取contentview
     * @return
     */
    protected abstract int setLayoutResource();
}
