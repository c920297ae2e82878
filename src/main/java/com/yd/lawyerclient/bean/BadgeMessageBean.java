package com.yd.lawyerclient.bean;

/**
 * 订单数量（user/getOrderCount）的返回，整个交给 UpdateManagerUtils.MessageCallBack；
 * 目前没有调用方读取其中的字段
 */
public class BadgeMessageBean {
}
