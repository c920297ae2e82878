/*
 * String helper whose isEmpty passes straight to TextHelper.isEmpty.
 */
package com.yd.lawyerclient.widge.compresshelper;

import com.yd.lawyerclient.utils.TextHelper;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 或空字符串
     */
    public static boolean isEmpty(String string) {
        return TextHelper.isEmpty(string);
    }
}
