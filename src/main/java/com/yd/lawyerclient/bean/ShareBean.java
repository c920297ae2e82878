/*
 * Four plain strings with no checks; getData and each getter return null when no value was set, so
 * code that uses them must handle nulls.
 */
package com.yd.lawyerclient.bean;

/**
 * app分享配置（user/getAppShareConfig）：链接、标题、描述和缩略图地址
 */
public class ShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String title;
        private String content;
        private String logo;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }
    }
}
