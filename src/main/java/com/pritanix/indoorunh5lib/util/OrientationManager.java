/*
 * Reads the device orientation sensor and passes each reading, converted from degrees to radians,
 * to one OrientationListener. The constructor looks up the sensor manager and the default
 * orientation sensor. register starts delivery at game rate and unRegister stops it. Readings that
 * arrive while no listener is set are dropped.
 */
package com.pritanix.indoorunh5lib.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pritanix.indoorunh5lib.listener.OrientationListener;

public class OrientationManager implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private OrientationListener listener;
    private float[] values;

    public OrientationManager(Context context) {
        this.context = context;
        init();
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    private void init() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        values = new float[3];
    }

    public void register() {
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void unRegister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION && listener != null) {
            // Cloned so the conversion never alters the event's own array, and so each listener
            // call gets a new array that later readings do not overwrite.
            values = event.values.clone();
            // sensor reports degrees; listeners get radians
            for (int i = 0; i < 3; i++) {
                values[i] = (float) Math.toRadians(values[i]);
            }
            listener.onOrientationChange(values);
        }
    }

    /**
     * Accuracy changes are ignored, so every reading is forwarded whatever its accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
