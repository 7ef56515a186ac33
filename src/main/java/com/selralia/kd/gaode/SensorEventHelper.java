/*
 * Keeps the latest heading from the orientation sensor while registered and hands it out as text.
 */
package com.selralia.kd.gaode;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器: keeps the phone's heading (degrees from north) for the car marker.
 */
public class SensorEventHelper implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * values[0] of the orientation sensor, the azimuth in degrees; stays 0 until the first event
     * arrives after registerSensorListener.
     */
    private float angle;

    public SensorEventHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        sensorManager.unregisterListener(this, sensor);
    }

    /**
     * Returns the float as text, so 90.0 becomes "90.0", and "0.0" before any event.
     */
    public String getAngle() {
        return String.valueOf(angle);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        angle = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
