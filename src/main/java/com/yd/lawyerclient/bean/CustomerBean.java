/*
 * Carries one page of fund-flow records; each entry keeps its label, time and signed amount as
 * strings, so any arithmetic needs parsing first.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 资金明细列表（user/getUserMoneyList），每页10条
 */
public class CustomerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_text;
        /**
         * Timestamp text is kept as received and never parsed here.
         */
        private String create_time;
        /** 带符号的金额，如 -9.90 */
        private String money;

        public String getType_text() {
            return type_text;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
