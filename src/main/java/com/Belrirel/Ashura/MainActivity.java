package com.Belrirel.Ashura;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.Belrirel.engine.Globals;

public class MainActivity extends Activity {
	GLSurfaceView glView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Globals.ctx = this;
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
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		glView.onPause();
	}
}
