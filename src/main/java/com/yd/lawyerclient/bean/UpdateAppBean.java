/*
 * Describes the newest release with two integer flags, a version string and a download address;
 * the flags are primitive ints, so a missing value reads as 0, which means no update check and no
 * forced update.
 */
package com.yd.lawyerclient.bean;

/**
 * 最新版本信息（Index/getVersion）
 */
public class UpdateAppBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // 非0时才检查更新
        private int is_show;
        private String version;
        // apk下载地址
        private String url;
        // 大于0为强制更新
        private int is_force;

        public int getIs_show() {
            return is_show;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_force() {
            return is_force;
        }
    }
}
