/*
 * Lists practice areas as id and title pairs; the integer id identifies an area and the title is
 * plain text.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 擅长领域列表（index/getInterestList），律师列表按它筛选
 */
public class InterestListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
