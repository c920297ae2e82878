package com.yd.lawyerclient.mvp;

/**
 * mvp拓展基类 View 自行添加方法
 */
public interface BaseView {
}
