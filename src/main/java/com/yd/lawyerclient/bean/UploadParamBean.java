/*
 * Value holder filled only through its constructor; there are no setters, so new text needs a new
 * instance, and null arguments are stored unchanged.
 */
package com.yd.lawyerclient.bean;

/**
 * 版本更新弹窗的参数：apk地址、标题、内容
 */
public class UploadParamBean {
    private String apkUrl;
    private String updateTitle;
    private String updateContent;

    public UploadParamBean(String apkUrl, String updateTitle, String updateContent) {
        this.apkUrl = apkUrl;
        this.updateTitle = updateTitle;
        this.updateContent = updateContent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
