/*
 * Holds a page of legal common-sense entries; each one is a title string with its answer string
 * and has no id.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 法律常识列表（index/commonSenseList），每页10条
 */
public class SenseListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String answer;

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
