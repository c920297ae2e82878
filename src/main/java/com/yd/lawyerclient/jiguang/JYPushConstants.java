package com.yd.lawyerclient.jiguang;

/**
 * 推送类型
 */
public final class JYPushConstants {
    /**
     * Message type
     */
    public static final class Message {
        /**
         * 用户 系统通知
         */
        public static final int SYSTEM_NODIFY = 1;

        /**
         * 用户端 订单信息
         */
        public static final int USER_ORDER_INFO = 2;

        /**
         * 律师端 订单信息
         */
        public static final int lAYWER_ORDER_INFO = 3;

        /**
         * 用户端 余额
         */
        public static final int USER_ORDER_MONEY = 4;
    }
}
