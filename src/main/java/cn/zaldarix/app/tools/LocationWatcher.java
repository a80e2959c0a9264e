/*
 * Listens to the orientation sensor between start() and stop(). It forwards the azimuth to a
 * DirectionListener each time the reading moves more than one degree from the last value it
 * forwarded.
 */
package cn.zaldarix.app.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 用方向传感器监听手机朝向, 供"我的位置"箭头使用; 变化超过 1 度才回调
 */
public class LocationWatcher implements SensorEventListener {
    private final SensorManager sensorManager;
    private DirectionListener callback;
    private float lastDirection;

    public LocationWatcher(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setCallback(DirectionListener callback) {
        this.callback = callback;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        // On a device without an orientation sensor, start does nothing and no callbacks arrive.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float direction = event.values[0];
        // lastDirection starts at 0 and changes only when a value is forwarded, so slow drift
        // still adds up: after 10.0 is forwarded, a reading of 10.8 is dropped and 11.2 is sent.
        if (Math.abs(direction - lastDirection) > 1.0f) {
            lastDirection = direction;
            if (callback != null) {
                callback.onDirectionChanged(direction);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
