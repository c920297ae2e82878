/*
 * Read-only holder with no setters. getData() returns null if the response has no data.
 */
package com.yd.lawyerclient.bean;

/**
 * 订单数量（user/getOrderCount）的返回，整个交给 UpdateManagerUtils.MessageCallBack；
 * 我的订单（MyOrderActivity）把 data.count 显示在对应类型的标签上
 */
public class BadgeMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // 该类型的订单数量
        private int count;

        /**
         * Stays 0 when the response has no count.
         */
        public int getCount() {
            return count;
        }
    }
}
