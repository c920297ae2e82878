/*
 * Holds one question's detail; its DataBean extends the list entry and is itself extended by the
 * order detail entry, so fields added here also appear on orders.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 问题详情（UserLawsuit/getLawsuitInfo）：列表里的问题信息，加上回复数、图片和当前用户是否可查看解答
 */
public class QuestionDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends HotQuestionListBean.DataBean {
        /**
         * This is an integer, whereas the list entry's answer_num is text.
         */
        private int reply_num;//律师回复数
        private int is_pay;//大于0表示当前用户已付费（或是提问者），可查看律师解答
        private List<String> pic;//问题图片地址

        public int getReply_num() {
            return reply_num;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
