/*
 * Holds one order; its DataBean extends the question detail entry, which extends the question list
 * entry, so it carries the question, reply count, images and pay flag along with the order fields.
 */
package com.yd.lawyerclient.bean;

/**
 * 我的订单详情（UserLawsuit/getMyOrderInfo）：问题详情的信息，加上订单类型、状态、金额和电话
 */
public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends QuestionDetailBean.DataBean {
        private int type;//1提问 2我看的解答 3电话沟通 4打官司
        private int order_status;//0未选择律师 1已选择 2已评价
        private int reply_id;//选中的回复id，0为未处理
        /**
         * The paid amount stays text; parse it before doing arithmetic.
         */
        private String pay_money;
        private String phone;//电话沟通、打官司拨打的电话（已有律师时是律师的）
        private String day_msg;//首次进入时的提示

        public int getType() {
            return type;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getReply_id() {
            return reply_id;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getPhone() {
            return phone;
        }

        public String getDay_msg() {
            return day_msg;
        }
    }
}
