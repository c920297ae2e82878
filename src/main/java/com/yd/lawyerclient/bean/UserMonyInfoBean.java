/*
 * Carries three money amounts as strings; any sum or comparison needs parsing first, and each
 * getter returns null when that amount was not set.
 */
package com.yd.lawyerclient.bean;

/**
 * 用户资金（User/getUserMoney）：余额、总收入、总支出，金额为文字
 */
public class UserMonyInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String income_money;
        private String pay_money;

        public String getMoney() {
            return money;
        }

        public String getIncome_money() {
            return income_money;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
