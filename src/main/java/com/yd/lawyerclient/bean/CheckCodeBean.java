/*
 * Read-only holder. getData() is null when the response has no data, and session_id is null when
 * it is absent.
 */
package com.yd.lawyerclient.bean;

/**
 * 发送验证码的返回，session_id作为之后请求的Cookie
 */
public class CheckCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String session_id;

        public String getSession_id() {
            return session_id;
        }
    }
}
