/*
 * Compiles vertex and fragment shader source and links them into a GL program, turning each failed
 * status into a RuntimeException. Every call needs a current GL context. Compile both shaders
 * first, then call LinkProgram, then optionally ValidateProgram.
 */
package com.Belrirel.engine;

import static android.opengl.GLES20.*;

public class ShaderHelper {

	public static int CompileVertexShader(String shaderCode)
	{
		return CompileShader(GL_VERTEX_SHADER, shaderCode);
	}
	
	public static int CompileFragmentShader(String shaderCode)
	{
		return CompileShader(GL_FRAGMENT_SHADER, shaderCode);
	}
	
	private static int CompileShader(int Type, String shaderCode)
	{
		int shaderObjectID = glCreateShader(Type);
		
		if(shaderObjectID == 0)
			throw new RuntimeException("Shader Not Created");
		
		glShaderSource(shaderObjectID, shaderCode);
		glCompileShader(shaderObjectID);
		
		final int[] compileStat = new int[1];
		glGetShaderiv(shaderObjectID, GL_COMPILE_STATUS, compileStat, 0);
		// The failed shader is deleted before throwing, so the caller gets no handle to clean up.
		if(compileStat[0] == 0)
		{
			glDeleteShader(shaderObjectID);
			throw new RuntimeException("Shader Compilation Failed");
		}
		return shaderObjectID;
	}
	
	public static int LinkProgram(int vertexShader, int fragShaderID)
	{
		int programObjectID = glCreateProgram();
		if(programObjectID == 0)
			throw new RuntimeException("Can not create a new program");
		
		glAttachShader(programObjectID, vertexShader);
		glAttachShader(programObjectID, fragShaderID);
		glLinkProgram(programObjectID);
		
		
		int[] linkStat = new int[1];
		glGetProgramiv(programObjectID, GL_LINK_STATUS, linkStat, 0);
		if(linkStat[0] == 0)
		{
			// Only the program is deleted on link failure; the attached shader objects remain with
			// the caller.
			glDeleteProgram(programObjectID);
			throw new RuntimeException("Program linking failed");
		}
		return programObjectID;
	}
	
	public static boolean ValidateProgram(int ProgramID)
	{
		glValidateProgram(ProgramID);
		int[] stat = new int[1];
		glGetProgramiv(ProgramID, GL_VALIDATE_STATUS, stat, 0);
		// Validation status is returned rather than thrown; false means the program cannot run in
		// the current GL state.
		return stat[0] != 0;
	}
	
	
	
	
}
