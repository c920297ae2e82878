/*
 * Wraps the WeChat order reply: a status string and, in jpConfig, seven string values passed on to
 * the WeChat payment call.
 */
package com.yd.lawyerclient.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单返回：status为"success"表示已支付完成，否则用jpConfig调起微信支付
 */
public class WxPay {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private JpConfigBean jpConfig;

        public String getStatus() {
            return status;
        }

        public JpConfigBean getJpConfig() {
            return jpConfig;
        }

        /**
         * 微信PayReq所需参数
         */
        public static class JpConfigBean {
            /**
             * Every field is a string set from the reply, with no setters, so the values are
             * passed on exactly as received.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword, so the field is named packageX and SerializedName maps it
             * to the JSON key package.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * The timestamp stays a string, so no number conversion happens here.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
