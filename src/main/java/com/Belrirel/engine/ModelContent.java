/*
 * Holds interleaved float vertex data and short indices for one mesh.
 */
package com.Belrirel.engine;

public class ModelContent {
		
		public float[] VertexData;
		public short[] IndexData;

		
		public ModelContent()
		{
			
		}
		
		
		
}
