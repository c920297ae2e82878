/*
 * Marks SelectionAdapter methods that throw unless the adapter uses single-selection mode; it is
 * source-only and enforces nothing itself.
 */
package com.yd.lawyerclient.adepter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)// 表明注解在代码中存在，反编译后class文件不存在
@Target(ElementType.METHOD)       // 表明注解可以用在方法级别上
public @interface SingleSelectionOnly {
}
