/*
 * Unwraps as getData().getUrl(); either level may be null when the response lacks it, so check
 * both before indexing.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

/**
 * 上传文件（upload/upload）的返回：每个文件一个地址，顺序同上传
 */
public class ImageUploadResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> url;

        public List<String> getUrl() {
            return url;
        }
    }
}
