/*
 * Receives either a result or an error-message string; BaseObserver reports through it.
 */
package com.yd.lawyerclient.rxjava2;

public interface ResponseCallBack<T> {

    void onSuccess(T result);

    void onFault(String err);
}
