/*
 * Holds one page of reviews for a lawyer; each review has the reviewer's avatar and nickname, the
 * review text and an integer star score.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 律师的评价列表（index/getLawyerEvaluationList），每页10条
 */
public class LaywertCommentListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;//评价用户头像
        private String nickname;
        private String content;
        /**
         * This is an integer, while the profile's overall score is a float with one decimal.
         */
        private int lawyer_score;//评分，整颗星1-5

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public int getLawyer_score() {
            return lawyer_score;
        }
    }
}
