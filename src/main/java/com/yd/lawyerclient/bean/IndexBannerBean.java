/*
 * Lists home carousel entries, each a pair of strings kept exactly as the response gives them;
 * getData returns null if no list was set.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class IndexBannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
