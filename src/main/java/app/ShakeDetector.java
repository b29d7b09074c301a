/*
 * Smooths three-axis sensor readings and decides whether the device lies face up, face down or
 * neither. A direction counts only after it has held for a while. A face-down hold of over 0.25 s
 * followed by a face-up hold of over 0.25 s reports a shake. A hold of over one second in neither
 * position makes the detector ready for face down. Each counted step reports a flip state change.
 */
package app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeDetector implements SensorEventListener {
    private final float[] gravity = new float[3];
    /**
     * -1 before the first step, 0 when ready for face down, 1 after face down while waiting for
     * face up.
     */
    private int lastAction = -1;
    /**
     * Sensor timestamp, in nanoseconds, of the last direction change.
     */
    private long lastChangeTime = -1;
    private final ShakeListener listener;
    // -1: lying face up, 1: lying face down, 0: neither or not at rest.
    private int direction = 0;

    public interface ShakeListener {
        void onShake();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    public ShakeDetector(ShakeListener shakeListener) {
        this.listener = shakeListener;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        for (int i = 0; i < 3; i++) {
            float[] smoothed = this.gravity;
            // Low-pass filter moving 70% of the way to each new reading, e.g. a stored 0 with a
            // reading of 10 becomes 7.
            smoothed[i] = smoothed[i] + ((values[i] - smoothed[i]) * 0.7f);
        }
        float[] smoothed = this.gravity;
        int previousDirection = this.direction;
        float x = smoothed[0];
        float y = smoothed[1];
        float z = smoothed[2];
        float magnitudeSquared = (x * x) + (y * y) + (z * z);
        this.direction = 0;
        // About one gravity along z, 9.8 plus or minus 2.
        if (z > 7.8f && z < 11.8f) {
            this.direction = -1;
        }
        if (z < -7.8f && z > -11.8f) {
            this.direction = 1;
        }
        // These are the squares of 7.8 and 11.8, so the total must also be near gravity; otherwise
        // the device counts as moving.
        if (magnitudeSquared < 60.840004f || magnitudeSquared > 139.24f) {
            this.direction = 0;
        }
        if (previousDirection != this.direction) {
            this.lastChangeTime = sensorEvent.timestamp;
        }
        // How long the current direction has held.
        long elapsed = sensorEvent.timestamp - this.lastChangeTime;
        int current = this.direction;
        if (current != -1) {
            if (current == 0) {
                // One second in nanoseconds; 250000000 below is a quarter of a second.
                if (elapsed > 1000000000 && this.lastAction != 0) {
                    FlipEvents.onFlipStateChanged();
                    this.lastAction = 0;
                }
            } else if (current == 1 && elapsed > 250000000 && this.lastAction == 0) {
                FlipEvents.onFlipStateChanged();
                this.lastAction = 1;
            }
        } else if (elapsed > 250000000 && this.lastAction == 1) {
            FlipEvents.onFlipStateChanged();
            this.lastAction = 0;
            this.listener.onShake();
        }
    }
}
