/*
 * File-size helper that reports sizes in whole kilobytes.
 */
package com.yd.lawyerclient.widge.compresshelper;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件大小，单位KB；文件不存在时为0
     */
    public static long getFileSize(String path) {
        // Integer division rounds down, so 1500 bytes gives 1 KB and anything under 1024 bytes
        // gives 0.
        return new File(path).length() / 1024;
    }
}
