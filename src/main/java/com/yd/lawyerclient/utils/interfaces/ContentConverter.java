/*
 * Single-method interface, so a lambda or method reference can implement it; note that the result
 * type R is listed before the input type F.
 */
package com.yd.lawyerclient.utils.interfaces;

/**
 * 把F类型的内容转换成R类型
 */
public interface ContentConverter<R, F> {
    R convert(F from);
}
