/*
 * Wraps the Alipay order reply in data; status is compared as text, so a null data or status must
 * be handled before comparing.
 */
package com.yd.lawyerclient.bean.pay;

/**
 * 支付宝下单返回：status为"success"表示已支付完成，否则用sign拉起支付宝
 */
public class Alipay {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String sign;//签名后的订单信息

        public String getStatus() {
            return status;
        }

        public String getSign() {
            return sign;
        }
    }
}
