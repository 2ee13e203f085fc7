/*
 * Turns accelerometer readings into page jumps: each reading stores gravity-free acceleration on
 * the activity, and a qualifying shake moves the activity's pager, with animation, to a random
 * different page.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Random;

/**
 * A strong shake, at most once a second, moves the pager to another wallpaper of the list.
 */
class ShakeSensorListener implements SensorEventListener {

    /**
     * Threshold in m/s² above gravity that a reading must pass to count as a shake.
     */
    static final float SHAKE_THRESHOLD = 12f;

    final ShakeSensorActivity activity;
    final Random random = new Random();

    ShakeSensorListener(ShakeSensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The magnitude of the vector minus gravity: at rest, about 9.81 gives about 0, and a
        // reading of (0, 0, 25) gives about 15.2, above the threshold.
        activity.acceleration = (float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // All three conditions must hold: a strong reading, more than 1000 ms since the last
        // shake, and the activity allowing shakes.
        if (activity.acceleration > SHAKE_THRESHOLD && now - activity.lastShakeTime > 1000 && activity.canShake()) {
            activity.lastShakeTime = now;
            activity.setShaking(true);
            int count = activity.imageController.getPager().getAdapter().getCount();
            if (count > 1) {
                int current = activity.imageController.getPager().getCurrentItem();
                // This picks evenly among the other pages, never the current: with count 5 and
                // current 4, nextInt(4) gives 0 to 3, so 5 to 8 mod 5 gives 0 to 3.
                int next = (current + 1 + random.nextInt(count - 1)) % count;
                activity.imageController.getPager().setCurrentItem(next, true);
            }
            activity.setShaking(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
