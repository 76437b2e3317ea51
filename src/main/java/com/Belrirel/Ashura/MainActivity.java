/*
 * Hosts a GLES 2.0 GLSurfaceView driven by AshuraRenderer and forwards gyroscope readings into
 * Logo's static fields. onCreate publishes the activity as Globals.ctx and records in
 * Logo.SensorSupport whether a gyroscope exists. onResume and onPause resume and pause the GL view
 * together with the sensor listener.
 */
package com.Belrirel.Ashura;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.Belrirel.engine.Globals;
import com.Belrirel.engine.Logo;

public class MainActivity extends Activity implements SensorEventListener {
	GLSurfaceView glView;
	SensorManager sensorManager;
	Sensor gyroscope;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Globals.ctx = this;
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		// This is set before the renderer is created, so the flag is already in place for the
		// first frame.
		Logo.SensorSupport = gyroscope != null;
		glView = new GLSurfaceView(this);
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(new AshuraRenderer());
		setContentView(glView);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		glView.onResume();
		// The listener is only registered when a gyroscope exists.
		if(gyroscope != null)
			sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		glView.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// These are the angular speeds about the device's x, y and z axes, in rad/s, which the
		// renderer reads on its next frame.
		Logo.newGyroX = event.values[0];
		Logo.newGyroY = event.values[1];
		Logo.newGyroZ = event.values[2];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
