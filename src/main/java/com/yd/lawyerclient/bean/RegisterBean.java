/*
 * Carries the session returned on login or sign-up: the token, the user's nickname and avatar, a
 * numeric user type, the uid and the referral code.
 */
package com.yd.lawyerclient.bean;

/**
 * 登录、注册成功后返回的用户信息
 */
public class RegisterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The token is kept as text; this bean only carries it and does not store it anywhere.
         */
        private String token;
        private String nickname;
        private String avatar;
        private int user_type;
        /**
         * uid is text here but an integer in the lawyer list entry.
         */
        private String uid;
        private String referral_code;

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getUid() {
            return uid;
        }

        public String getReferral_code() {
            return referral_code;
        }
    }
}
