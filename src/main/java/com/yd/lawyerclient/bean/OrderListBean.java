/*
 * Holds a page of order rows; each row is a flat summary with its own id, asker details, time,
 * question text and reply state, and it does not share the question list's DataBean.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 我的订单列表（UserLawsuit/getMyOrderList），按type分类，每页10条
 */
public class OrderListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The order row id is an integer, while answer_num is text.
         */
        private int id;
        private String avatar;
        private String nickname;
        private String create_time;
        /** 律师回复数 */
        private String answer_num;
        /**
         * Only the question text is carried; a row has no title field.
         */
        private String problem;
        /** 不为0即已处理 */
        private int reply_id;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getProblem() {
            return problem;
        }

        public int getReply_id() {
            return reply_id;
        }
    }
}
