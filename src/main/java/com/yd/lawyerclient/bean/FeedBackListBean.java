/*
 * Wraps one page of feedback rows, reusing the detail bean's DataBean so the list and the detail
 * share one field set.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 反馈列表（user/getUserFeedbackList），每页10条
 */
public class FeedBackListBean {
    private List<FeedBackDetailBean.DataBean> data;

    public List<FeedBackDetailBean.DataBean> getData() {
        return data;
    }
}
