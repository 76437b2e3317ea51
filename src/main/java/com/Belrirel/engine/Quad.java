/*
 * Draws one textured rectangle, 6 by 2 units, with a shader that takes two textures, a time value
 * and a pulsing glow factor. Load builds both textures, the shader program and the vertex buffer,
 * and must run before Draw. Each Draw advances the glow, rebinds the textures and attributes, and
 * passes Globals.Time. It then draws with depth testing and face culling switched off.
 */
package com.Belrirel.engine;

import static android.opengl.GLES20.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Quad {
	/**
	 * Interleaved x, y, u, v per corner; v runs opposite to y, 0 on the top edge and 1 on the
	 * bottom.
	 */
	static float[] Vertices
	= {
		-3f, -1f, //PositionA
		0f, 1f,//UV
		
		-3f, 1f,//PositionB
		0f, 0f,//UV
		
		3f, 1f,//PositionC
		1f, 0f,//UV
		
		3f, -1f,//PositionD
		1f, 1f,//UV
		
		};
	static float glower = 1.f;
	static boolean goUp = true;
	private static FloatBuffer vertexData;
	private static int programID, textureID, texture2ID;
	private static int POSITION_COMPONENT_COUNT = 2;
	private static int TEXCOORD_COMPONENT_COUNT = 2;
	/**
	 * 16 bytes per vertex: (2 position + 2 texcoord floats) times 4 bytes.
	 */
	private static int VertexStride = ((POSITION_COMPONENT_COUNT 
			+ TEXCOORD_COMPONENT_COUNT) * 4);
	private static int aPositionLocation, aTexCoord;
	private static int uTexture, uTexture2, uTime, uGlow;
	
	
	public static void Load()
	{
		
		textureID = TextureHelper.LoadTexture2D("Textures/sun.jpg");
        texture2ID = TextureHelper.LoadTexture2D("Textures/cloud.jpg");
        
		vertexData = ByteBuffer.allocateDirect(Vertices.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		vertexData.put(Vertices);
		String vertexShaderSrc = TextResourceReader.ReadTextFromResFile("Shaders/2DV.txt");
		String fragShaderSrc = TextResourceReader.ReadTextFromResFile("Shaders/2DF.txt");
		
		
		int vertexShaderID = ShaderHelper.CompileVertexShader(vertexShaderSrc);
		int fragShaderID = ShaderHelper.CompileFragmentShader(fragShaderSrc);
		programID = ShaderHelper.LinkProgram(vertexShaderID, fragShaderID);
		
		ShaderHelper.ValidateProgram(programID);
		
		
		aPositionLocation = glGetAttribLocation(programID, "a_Position");
		aTexCoord = glGetAttribLocation(programID, "a_TexCoord");
		
		
		uTexture = glGetUniformLocation(programID, "u_Texture");
        uTexture2 = glGetUniformLocation(programID, "u_Texture2");
        uTime = glGetUniformLocation(programID, "u_Time");
        uGlow = glGetUniformLocation(programID, "u_Glow");
        
        SetTexture();
	}
	
	public static void BindToGpu() 
	{
        vertexData.position(0);
        glVertexAttribPointer(
                aPositionLocation,
                POSITION_COMPONENT_COUNT,
                GL_FLOAT,
                false,
                VertexStride,
                vertexData);

        glEnableVertexAttribArray(aPositionLocation);

        vertexData.position(POSITION_COMPONENT_COUNT);
        glVertexAttribPointer(
                aTexCoord,
                TEXCOORD_COMPONENT_COUNT,
                GL_FLOAT,
                false,
                VertexStride,
                vertexData);

        glEnableVertexAttribArray(aTexCoord);
    }

    public static void SetTexture() {
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, textureID);
        glUniform1i(uTexture, 0);

        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, texture2ID);
        glUniform1i(uTexture2, 1);
    }
	
	public static void Draw()
	{
		glUseProgram(programID);
		// Glow ping-pongs: it rises 0.02 per call until above 1.8, then falls 0.005 per call until
		// below 0.2. Across the 1.6 range a fall takes about 320 calls versus about 80 for a rise.
		if(goUp)
		{
			glower += 0.02f;
			if(glower > 1.8f)
				goUp = false;
		}
		else
		{
			glower -= 0.005f;
			if(glower < 0.2f)
				goUp = true;
		}
		glUniform1f(uGlow, glower);
		
		SetTexture();
		BindToGpu();
		
		glUniform1f(uTime, Globals.Time);
		glDisable(GL_DEPTH_TEST);
		// Both stay off after Draw returns; later draws that need depth testing or culling must
		// enable them again.
		glDisable(GL_CULL_FACE);
		// Fan order A, B, C, D yields triangles ABC and ACD, covering the rectangle.
		glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
        
	
	}
}
