/*
 * Static string helpers: null-safe emptiness and trim checks, parsing to int or long with a
 * fallback, de-duplication, and joining or splitting between text and lists through a
 * ContentConverter that maps each element.
 */
package com.yd.lawyerclient.utils;

import com.yd.lawyerclient.utils.interfaces.ContentConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 文本助手
 */
public class TextHelper {

    /// 判断是否为null或空字符串
    public static boolean isEmpty(String string) {
        return (string == null) || (string.length() == 0);
    }

    /// 判断trim后的字符串是否为空白字符串
    public static boolean isEmptyAfterTrim(String string) {
        return isEmpty(string) || (string.trim().length() == 0);
    }

    /// 去除两端空格
    public static String trim(String string) {
        return isEmpty(string) ? "" : string.trim();
    }

    /// 去除指定字符
    public static String removeSpecificCharacterFromString(String string, char specificCharacter) {
        if (isEmpty(string)) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (ch != specificCharacter) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /// 文本转换为整数，失败取默认值
    public static int toInteger(String s, int defaultValue) {
        // 为空则返回默认值
        if (isEmptyAfterTrim(s)) return defaultValue;
        try {
            // Parsing the trimmed text lets " 42 " yield 42. Text like "4x" throws, is logged, and
            // falls through to defaultValue.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            LogHelper.e(String.format("文本'%s'转数字出现异常", s));
        }
        return defaultValue;
    }

    /// 文本转换为长整数，失败取默认值
    public static Long toLong(String s, long defaultValue) {
        // 为空则返回默认值
        if (isEmptyAfterTrim(s)) return defaultValue;
        try {
            // Works like toInteger, but the result and the fallback are both boxed to Long.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            LogHelper.e(String.format("文本'%s'转数字出现异常", s));
        }
        return defaultValue;
    }

    /// 去重,返回去重复后的ArrayList
    public static List<String> removeRepeatedStrings(List<String> stringList) {
        // HashMap keys keep one copy of each string, so the result has no fixed order relative to
        // the input. A null element is kept once, and a null list throws on iteration.
        Map<String, String> temp = new HashMap<>();
        for (String s : stringList) {
            temp.put(s, s);
        }
        return new ArrayList<>(temp.keySet());
    }

    public static <T> String listToString(List<T> list, String delimiter, ContentConverter<String, T> contentConverter) {
        Objects.requireNonNull(list);
        T[] array = (T[]) list.toArray();
        return arrayToString(array, delimiter, contentConverter);
    }

    public static <T> String arrayToString(T[] array, String delimiter, ContentConverter<String, T> contentConverter) {
        Objects.requireNonNull(array);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            builder.append(contentConverter.convert(array[i]));
            // The delimiter goes only between items: [a, b, c] with "," gives "a,b,c", and an
            // empty array gives "".
            if (i < array.length - 1) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    public static <T> ArrayList<T> stringToList(String string, String delimiter, ContentConverter<T, String> contentConverter) {
        Objects.requireNonNull(string);
        Objects.requireNonNull(delimiter);
        ArrayList<T> list = new ArrayList<>();
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // pieces. So "a,b," with "," gives two items, while "" gives one empty item that is still
        // passed to the converter.
        String[] split = string.split(delimiter);
        for (String s : split) {
            list.add(contentConverter.convert(s));
        }
        return list;
    }

    /// 对象转文本,为null时返回null
    public static String toString(Object obj) {
        return obj == null ? null : obj.toString();
    }

    /// 比较两个字符串，trim后再比较
    public static boolean equalsWithTrim(String str1, String str2) {
        // Null counts as an empty string here, so null and "  " compare equal.
        return trim(str1).equals(trim(str2));
    }

}
