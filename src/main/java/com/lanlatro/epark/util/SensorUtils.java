/*
 * Wraps the orientation sensor for one listener. start registers it at UI rate; each event's X
 * value reaches OnOrientationListener only after it moves more than one degree from the last value
 * passed on; stop unregisters it.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：地图上我的位置的朝向；start后回调方位角（0~360度），stop停止
 */
public class SensorUtils implements SensorEventListener {

    private final SensorManager mSensorManager;
    private OnOrientationListener mListener;
    /**
     * Starts at 0 and changes only when a value is passed on. For example, at 10.0 the readings
     * 10.6 and 10.9 are dropped and 11.2 fires, so slow turning is still reported once it adds up
     * to more than one degree.
     */
    private float mLastX;

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }

    public SensorUtils(Context context) {
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        // 变化不到1度时不回调，避免频繁刷新地图
        if (Math.abs(x - mLastX) > 1.0 && mListener != null) {
            mListener.onOrientationChanged(x);
            mLastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
