/*
 * Wraps a single feedback record; the same DataBean type is also the row type of the feedback
 * list, so a field added here changes both the list and the detail.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 反馈详情（user/getUserFeedbackInfo）；反馈列表的每一行也是这个DataBean
 */
public class FeedBackDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String content;
        /**
         * Image addresses attached to the feedback; this may be null if the response leaves the
         * field out.
         */
        private List<String> images;
        /** 大于0为已回复 */
        private int is_reply;
        /**
         * Reply text and reply time only mean something once is_reply is above zero.
         */
        private String reply_content;
        private String reply_time;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_time() {
            return reply_time;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
