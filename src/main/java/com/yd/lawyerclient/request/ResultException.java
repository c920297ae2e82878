/*
 * Unchecked, so it can leave callbacks without a throws clause. The text is kept both as the
 * exception message and in errMsg.
 */
package com.yd.lawyerclient.request;

/**
 * 服务器返回的业务错误
 */
public class ResultException extends RuntimeException {
    private final String errMsg;

    public ResultException(String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
