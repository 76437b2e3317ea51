package com.Belrirel.Ashura;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Looper;
import android.view.ViewGroup;

import com.Belrirel.engine.Globals;
import com.Belrirel.engine.Logo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchLoadsAndDrawsFrames()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, Globals.ctx);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(content.getChildAt(0), "mRenderer");

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		assertEquals(800, Globals.ScreenW);
		assertEquals(480, Globals.ScreenH);
		float[] perspective = new float[16];
		Matrix.perspectiveM(perspective, 0, 35f, 800f / 480f, 0.1f, 200f);
		assertArrayEquals(perspective, Logo.projMat, 1e-6f);

		renderer.onDrawFrame(null);
		float time = Globals.Time;
		float[] model = Logo.modelMat.clone();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		renderer.onDrawFrame(null);
		assertTrue(Globals.Time > time);
		assertFalse(java.util.Arrays.equals(model, Logo.modelMat));
	}
}
