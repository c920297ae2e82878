/*
 * Holds the replies lawyers left on one question; one DataBean type serves every kind of reply, so
 * fields that do not apply to a kind stay null or zero.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 律师回复列表（UserLawsuit/getLawsuitReplyList），问题详情和订单详情共用
 */
public class LaywerListResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An order detail's reply_id holds this value once a reply has been chosen.
         */
        private int reply_id;
        private String avatar;//律师头像
        private String real_name;//律师姓名
        private String create_time;
        private String reply_content;
        private int is_select;//1 已采纳/已选择
        private List<String> replay_pic;//电话沟通的回复图片
        /**
         * The offer amount arrives as text; parse it before comparing or adding.
         */
        private String offer;//打官司的报价（元）
        private List<String> contract;//打官司的合同图片

        public int getReply_id() {
            return reply_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply_content() {
            return reply_content;
        }

        public int getIs_select() {
            return is_select;
        }

        public List<String> getReplay_pic() {
            return replay_pic;
        }

        public String getOffer() {
            return offer;
        }

        public List<String> getContract() {
            return contract;
        }
    }
}
