/*
 * Maps two media kinds to wildcard MIME type strings, which are read through the public mime
 * field.
 */
package com.yd.lawyerclient.request;

public enum MIMEConstant {
    Image( "image/*"),
    Video( "video/*");

    public String mime;
    MIMEConstant(String mime){
        this.mime = mime;
    }
}
