/*
 * Maps a list into a new list, item by item, through a ContentConverter.
 */
package com.yd.lawyerclient.adepter;

import com.yd.lawyerclient.utils.interfaces.ContentConverter;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {
    /**
     * 逐项转换，顺序不变
     */
    public static <R, F> List<R> listToList(List<F> list, ContentConverter<R, F> converter) {
        // A new list is returned and the input is left untouched. Empty input gives an empty list,
        // and a null list throws when iterated.
        List<R> result = new ArrayList<>();
        for (F item : list) {
            result.add(converter.convert(item));
        }
        return result;
    }
}
