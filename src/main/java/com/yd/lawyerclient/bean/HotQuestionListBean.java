/*
 * Holds a page of legal questions; its DataBean is the base of the question detail entry, which in
 * turn is the base of the order detail entry, so every field here is inherited by both.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 问题列表：首页热门问题（index/getHotLawsuitList）和提问大厅（index/getLawsuitList）共用
 */
public class HotQuestionListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The question id is numeric, unlike the string counters below.
         */
        private int id;
        private String name;//问题标题
        private String problem;//问题描述
        private String avatar;//提问用户头像
        private String nickname;
        /**
         * Creation time is kept as server-formatted text.
         */
        private String create_time;
        /**
         * Counts are kept as strings and need parsing before any arithmetic.
         */
        private String read_num;//浏览量
        private String answer_num;//解答数

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProblem() {
            return problem;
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

        public String getRead_num() {
            return read_num;
        }

        public String getAnswer_num() {
            return answer_num;
        }
    }
}
