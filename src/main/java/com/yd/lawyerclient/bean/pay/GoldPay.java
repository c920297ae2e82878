/*
 * Wraps the balance-payment reply; only the status string is carried, with no amount or order id.
 */
package com.yd.lawyerclient.bean.pay;

/**
 * 余额支付返回：status为"success"表示已从余额扣款
 */
public class GoldPay {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
