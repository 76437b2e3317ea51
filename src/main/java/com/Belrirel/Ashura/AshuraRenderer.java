/*
 * Renders each GL frame: surface creation sets the clear colour and alpha blending, loads Quad and
 * Logo and records a start time. Resizing stores the screen size in Globals and rebuilds Logo's
 * projection. Each frame publishes elapsed seconds, clears, draws Quad, then enables depth testing
 * and draws Logo.
 */
package com.Belrirel.Ashura;

import static android.opengl.GLES20.*;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.Belrirel.engine.Globals;
import com.Belrirel.engine.Logo;
import com.Belrirel.engine.Quad;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AshuraRenderer implements GLSurfaceView.Renderer {
	long startTime;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		glClearColor(0f, 0f, 0f, 1f);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		Quad.Load();
		Logo.Load();
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		glViewport(0, 0, width, height);
		Globals.ScreenW = width;
		Globals.ScreenH = height;
		Logo.CreateProjectionMat(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// Seconds since onSurfaceCreated; for example, 1500 ms elapsed gives 1.5f.
		Globals.Time = (SystemClock.uptimeMillis() - startTime) / 1000f;
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		Quad.Draw();
		glEnable(GL_DEPTH_TEST);
		Logo.Draw();
	}
}
