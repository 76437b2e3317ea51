/*
 * These Robolectric tests launch MainActivity, take its renderer out of the GLSurfaceView by
 * reflection and call the renderer callbacks directly. They then check the static state shared
 * through Globals and Logo. One test covers loading, the 800x480 projection and time advancing
 * between frames. The other covers the spin without a gyroscope, the gyroscope-driven turn,
 * classic mode and listener removal on pause.
 */
package com.Belrirel.Ashura;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Looper;
import android.view.ViewGroup;

import com.Belrirel.engine.Globals;
import com.Belrirel.engine.Logo;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	// Drives the renderer that the activity installed, as the GL thread would.
	static GLSurfaceView.Renderer StartRenderer(Activity activity)
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		// mRenderer is the private GLSurfaceView field holding the renderer passed to setRenderer.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(content.getChildAt(0), "mRenderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		return renderer;
	}

	/**
	 * Between two consecutive frames, Logo.modelMat must turn exactly one more degree about the y
	 * axis.
	 */
	static void AssertSpins(GLSurfaceView.Renderer renderer)
	{
		renderer.onDrawFrame(null);
		float[] spun = Logo.modelMat.clone();
		Matrix.rotateM(spun, 0, 1f, 0f, 1f, 0f);
		renderer.onDrawFrame(null);
		assertArrayEquals(spun, Logo.modelMat, 1e-5f);
	}

	@Test
	public void launchLoadsAndDrawsFrames()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, Globals.ctx);
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof GLSurfaceView);
		GLSurfaceView.Renderer renderer = StartRenderer(activity);
		assertEquals(800, Globals.ScreenW);
		assertEquals(480, Globals.ScreenH);
		float[] perspective = new float[16];
		// The expected projection uses a 35 degree field of view, aspect 800/480 ≈ 1.667, near 0.1
		// and far 200.
		Matrix.perspectiveM(perspective, 0, 35f, 800f / 480f, 0.1f, 200f);
		assertArrayEquals(perspective, Logo.projMat, 1e-6f);
		int textureCube = ReflectionHelpers.getStaticField(Logo.class, "TextureCube");
		// Both textures must be loaded, and they must be distinct.
		assertNotEquals(-1, textureCube);
		assertNotEquals((int) ReflectionHelpers.getStaticField(Logo.class, "TextureLogo"), textureCube);

		renderer.onDrawFrame(null);
		float time = Globals.Time;
		float[] model = Logo.modelMat.clone();
		// Advancing Robolectric's clock 16 ms moves SystemClock.uptimeMillis, so the next frame
		// sees a larger Globals.Time and a changed model matrix.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		renderer.onDrawFrame(null);
		assertTrue(Globals.Time > time);
		assertFalse(Arrays.equals(model, Logo.modelMat));
	}

	@Test
	public void logoFollowsTheGyroscopeWhereThePhoneHasOne()
	{
		// SensorSupport is forced true here, but onCreate overwrites it with false because the
		// default shadow sensor manager has no gyroscope, so the logo just spins.
		Logo.ClassicMode = false;
		Logo.SensorSupport = true;
		AssertSpins(StartRenderer(Robolectric.buildActivity(MainActivity.class).setup().get()));
		assertFalse(Logo.SensorSupport);

		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
		Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
		// Once added to the shadow, the gyroscope is returned by getDefaultSensor for the next
		// activity built.
		shadowOf(sensorManager).addSensor(gyroscope);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(Logo.SensorSupport);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(gyroscope).setValues(new float[] {0.5f, 0.25f, 0.125f}).build());
		assertEquals(0.5f, Logo.newGyroX, 0f);
		assertEquals(0.25f, Logo.newGyroY, 0f);
		assertEquals(0.125f, Logo.newGyroZ, 0f);

		GLSurfaceView.Renderer renderer = StartRenderer(controller.get());
		// Zeroing lastGyroX makes the frame start from a known reading: with newGyroX 0.5, the
		// expected matrix is a y rotation from identity of 0.5 * 0.155 * 20 = 1.55 degrees.
		ReflectionHelpers.setStaticField(Logo.class, "lastGyroX", 0f);
		renderer.onDrawFrame(null);
		float[] turned = new float[16];
		Matrix.setRotateM(turned, 0, 0.5f * 0.155f * 20, 0f, 1f, 0f);
		assertArrayEquals(turned, Logo.modelMat, 1e-5f);

		// Classic mode spins one degree per frame even when a gyroscope is present. It is switched
		// back off because Logo's statics outlive this test.
		Logo.ClassicMode = true;
		AssertSpins(renderer);
		Logo.ClassicMode = false;

		controller.pause();
		// Pausing must unregister the activity from the sensor manager.
		assertFalse(shadowOf(sensorManager).hasListener(controller.get()));
	}
}
