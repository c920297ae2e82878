/*
 * Builds one multipart form body from a list of files. Every part is named file and carries the
 * file's own name and the same mime type. An empty list makes build() throw, since OkHttp needs at
 * least one part.
 */
package com.yd.lawyerclient.rxjava2.utils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件的请求体：multipart/form-data，每个文件一个名为file的部分
 */
public class FileReqParams {

    public static RequestBody create(List<File> files, String mime) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mime), file));
        }
        return builder.build();
    }
}
