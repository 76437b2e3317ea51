/*
 * Thin wrapper that fills m, from offset 0, with a perspective projection built from a vertical
 * field of view in degrees, an aspect ratio and near and far planes.
 */
package com.Belrirel.engine;

import android.opengl.Matrix;

public class MatrixHelper {
	public static void perspective(float[] m, float yFovInDegrees, float aspect, float n, float f)
	{
		Matrix.perspectiveM(m, 0, yFovInDegrees, aspect, n, f);
	}
}
