/*
 * Holds the signed-in user's profile: name and contact text, location, Alipay payout details, and
 * integer flags for privacy, WeChat binding, membership and the private-lawyer yearly card, with a
 * date string beside membership and the yearly card.
 */
package com.yd.lawyerclient.bean;

/**
 * 用户信息（user/getUserInfo）；is_开头的状态为数字，其余为文字
 */
public class UserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String referral_code;
        private String real_name;
        private String phone;
        private String province;
        private String city;
        /**
         * The Alipay account and holder name are kept as plain text, with no format checks in this
         * bean.
         */
        private String alipay_account;
        private String alipay_name;
        /**
         * Numeric status flag; as a primitive int it reads 0 whenever no value was set.
         */
        private int is_private;
        /** 大于0为已绑定微信 */
        private int is_weixin_bind;
        /** 1为会员 */
        private int is_member;
        /**
         * Date texts are stored as received and never parsed here, so comparing them needs a
         * parser.
         */
        private String member_date;
        /** 大于0为私人律师年卡会员 */
        private int is_private_year;
        private String private_date;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getAlipay_name() {
            return alipay_name;
        }

        public int getIs_private() {
            return is_private;
        }

        public int getIs_weixin_bind() {
            return is_weixin_bind;
        }

        public int getIs_member() {
            return is_member;
        }

        public String getMember_date() {
            return member_date;
        }

        public int getIs_private_year() {
            return is_private_year;
        }

        public String getPrivate_date() {
            return private_date;
        }
    }
}
