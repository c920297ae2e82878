/*
 * Holds one lawyer's profile; its DataBean extends the lawyer list entry, so uid, avatar,
 * real_name, phone and the client-only isSelect flag are inherited and only the extra profile
 * fields are declared here.
 */
package com.yd.lawyerclient.bean;

/**
 * 律师资料（index/getLawyerInfo）：律师列表里的信息，加上所在地、律所、评分、统计和简介
 */
public class LawyerInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends LaywerListBean.DataBean {
        private String city;
        private String law_firm;//律所
        /**
         * This is a float, unlike the whole-star integer score in the comment list.
         */
        private float lawyer_score;//评分，一位小数，如4.5
        private String interest_text;//擅长领域
        /**
         * Working years is the only numeric counter here; the answer and call counts below stay
         * strings.
         */
        private int working_years;//执业年限
        private String answer_num;//解答次数
        private String tel_num;//电话咨询次数
        private String high_praise_rate;//好评率，如"98%"
        private String lawyer_info;//律师简介

        public String getCity() {
            return city;
        }

        public String getLaw_firm() {
            return law_firm;
        }

        public float getLawyer_score() {
            return lawyer_score;
        }

        public String getInterest_text() {
            return interest_text;
        }

        public int getWorking_years() {
            return working_years;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getTel_num() {
            return tel_num;
        }

        public String getHigh_praise_rate() {
            return high_praise_rate;
        }

        public String getLawyer_info() {
            return lawyer_info;
        }
    }
}
