/*
 * Handles only String return types, turning each reply body into text by reading it whole.
 */
package com.yd.lawyerclient.request;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 接口返回的内容原样交给调用方（Observable<String>），由调用方自行解析
 */
public class Retrofit2ConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null for any other type makes Retrofit ask the next registered converter
        // factory; if none accepts the type, creating that call fails.
        if (type != String.class) return null;
        return ResponseBody::string;
    }
}
