/*
 * Holds a page of system messages; the integer nid identifies each entry, while title, content and
 * time are kept as strings. The message detail bean carries the same DataBean as its payload.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 系统消息列表（user/getNewsList），每页10条；消息详情（user/getNewsInfo）的data也是一个DataBean
 */
public class MessageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int nid;
        private String title;
        private String content;
        private String create_time;

        public int getNid() {
            return nid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
