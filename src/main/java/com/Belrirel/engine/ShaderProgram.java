/*
 * Base holding a GL program handle, initially 0, and an empty Load hook.
 */
package com.Belrirel.engine;

public class ShaderProgram {
	protected int ProgramID = 0;
	
	public void Load()
	{
	}
	
}
