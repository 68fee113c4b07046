/*
 * Detects a shake from accelerometer readings and reports it once through the callback on the
 * handler's thread. start registers the listener and stop removes it. After the first shake no
 * further callback fires until reset is called.
 */
package com.talletia.iptvclient.android.common.tools.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;

/**
 * 摇一摇：检测到摇动后在主线程回调，直到 reset 之前不再重复回调
 */
public class ShakeHelper implements SensorEventListener {

	public interface Callback {
		void onDeviceReady();
	}

	/** 加速度超过重力的倍数视为摇动 */
	private static final float SHAKE_THRESHOLD = 2.5f;

	private final SensorManager sensorManager;
	private final View view;
	private final Handler handler;
	private final Callback callback;
	/**
	 * Latch set on the first detected shake and cleared only by reset; it stops one physical shake
	 * from firing many callbacks.
	 */
	private boolean shaken = false;

	public ShakeHelper(Activity activity, View view, Handler handler, Callback callback) {
		this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		this.view = view;
		this.handler = handler;
		this.callback = callback;
	}

	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// Devices without an accelerometer get no registration, so the callback never fires on
			// them.
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void reset() {
		shaken = false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Dividing by standard gravity expresses each axis in g; a device at rest reads about 1 in
		// total.
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		// Example: values (20, 15, 9.81) give about (2.04, 1.53, 1.00), magnitude sqrt(7.50) ≈
		// 2.74 > 2.5, so it counts as a shake. A view that is not currently shown suppresses it.
		if (!shaken && Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && view.isShown()) {
			shaken = true;
			// Posting moves the callback off the sensor thread onto the thread that owns the
			// handler.
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onDeviceReady();
				}
			});
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
