/*
 * Reply envelope that Gson fills from reply text through RequestBean. code is a public field,
 * while msg and data are private, readable only through getters and never set here.
 */
package com.yd.lawyerclient.request;

/**
 * 服务器统一返回格式：{code, msg, data}
 */
public class BaseCallModel {
    public int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
