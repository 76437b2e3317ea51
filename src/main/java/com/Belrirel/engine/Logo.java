/*
 * Renders a textured 3D mesh, combining a 2D texture with a cube map, that turns about the
 * vertical axis. Load runs once with a current GL context and Globals.ctx set, and builds the
 * textures, the shader program and the direct buffers. CreateProjectionMat fills projMat, which
 * Draw reads. Each Draw rebinds the program, textures and interleaved attributes. It then builds
 * the model matrix from a steady per-call rotation or from newGyroX eased over frames, uploads
 * projection times view times model, and draws indexed triangles.
 */
package com.Belrirel.engine;

import static android.opengl.GLES20.*;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Logo {
	public static boolean SensorSupport = false;
	public static boolean ClassicMode = false;
	static ModelContent mdl;
	public static int u_ModelMat;
	static int programID;
	static int TextureLogo = -1;
	static int TextureCube = -1;
	static int a_Position, a_Normal, a_TexCoord;
	static int u_PVMLocation, u_Texture, u_TexCube;
	public static float[] projMat = new float[16];
	static float[] viewMat = new float[16];
	public static float[] modelMat = new float[16];
	public static float[] tempMat = new float[16];
	static float[] vertices;
	static FloatBuffer vertexBuffer;
	static ShortBuffer indexBuffer;
	static int POSITION_COMPONENT_COUNT = 3;
	static int TEXCOORD_COMPONENT_COUNT = 2;
	static int NORMAL_COMPONENT_COUNT = 3;
	/**
	 * 32 bytes per vertex: (3 position + 3 normal + 2 texcoord floats) times 4 bytes, matching the
	 * layout ModelReader interleaves.
	 */
	static int VertexStride = ((POSITION_COMPONENT_COUNT 
			+ NORMAL_COMPONENT_COUNT + TEXCOORD_COMPONENT_COUNT) * 4);
	
	static float rotY = 0f;
	
	public static float newGyroX = 0f, newGyroY = 0, newGyroZ = 0;
	static float lastGyroX = 0f, lastGyroY = 0, lastGyroZ = 0;
	public static void CreateProjectionMat(int ScreenWidth, int ScreenHeight)
	{
		// Casting first keeps the fraction: 1920 by 1080 gives 1.777 instead of integer 1.
		float ratio = (float)ScreenWidth / ScreenHeight;
		MatrixHelper.perspective(projMat, 35f,  ratio, 0.1f, 200f);
	}

	
	
	public static void Load()
	{
		
		
		Matrix.setIdentityM(viewMat, 0);
		Matrix.setIdentityM(modelMat, 0);
		Matrix.translateM(modelMat, 0, 0f, 0f, 0f);
		// Eye at (0, 11, 12) looks at (0, 10, 0) with Y up, so the camera sits slightly above,
		// angled down.
		Matrix.setLookAtM(viewMat, 0, 0.0f, 11.0f, 12.0f, 0.0f, 10.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		
		
		//Textures
		TextureLogo = TextureHelper.LoadTexture2D("Textures/ashura.png");
		TextureCube = TextureHelper.LoadTextureCube();
		
		
		
		
		String vtxShaderSrc = TextResourceReader.ReadTextFromResFile("Shaders/3DV.txt");
		String fragShaderSrc = TextResourceReader.ReadTextFromResFile("Shaders/3DF.txt");
		int vertexShader = ShaderHelper.CompileVertexShader(vtxShaderSrc);
		int fragShader = ShaderHelper.CompileFragmentShader(fragShaderSrc);
		
		programID = ShaderHelper.LinkProgram(vertexShader, 
				fragShader);

		ShaderHelper.ValidateProgram(programID);
		//GetAttributesLocations
		a_Position = glGetAttribLocation(programID, "a_Position");
		a_TexCoord = glGetAttribLocation(programID, "a_TexCoord");
		a_Normal = glGetAttribLocation(programID, "a_Normal");
		//GetUniformLocation
		u_PVMLocation = glGetUniformLocation(programID, "u_PVM");
		u_Texture = glGetUniformLocation(programID, "u_Texture");
		u_TexCube = glGetUniformLocation(programID, "u_TexCube");
		u_ModelMat = glGetUniformLocation(programID, "u_ModelMat");
	
		
		
		
		mdl = ModelReader.ReadModelFile("Mesh/logo.avmdl");
		
		
		vertices = mdl.VertexData;
		
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		// put leaves the position at the end; BindToGpu rewinds it before each attribute pointer.
		vertexBuffer.put(vertices);
		
		indexBuffer = ByteBuffer.allocateDirect(mdl.IndexData.length * 2)
				.order(ByteOrder.nativeOrder())
				.asShortBuffer();
		indexBuffer.put(mdl.IndexData);
		// glDrawElements reads from the buffer's current position, so it must start at index 0.
		indexBuffer.position(0);
		
		SetTexture();
	}

	/**
	 * Logo texture goes to unit 0 and cube map to unit 1; Draw repeats this because
	 * Quad.SetTexture also binds those units.
	 */
	static void SetTexture() 
	{
		glActiveTexture(GL_TEXTURE0);
		glBindTexture(GL_TEXTURE_2D, TextureLogo);
		glUniform1i(u_Texture, 0);
		glActiveTexture(GL_TEXTURE1);
		glBindTexture(GL_TEXTURE_CUBE_MAP, TextureCube);
		glUniform1i(u_TexCube, 1);
		
	}

	public static void UseProgram() {
		glUseProgram(programID);
	}

	static void BindToGpu() {
		vertexBuffer.position(0);
		glVertexAttribPointer(a_Position, POSITION_COMPONENT_COUNT
			, GL_FLOAT, false
			, VertexStride, vertexBuffer);
		
		glEnableVertexAttribArray(a_Position);
		
		// Offsets count floats, not bytes: normals start at float 3, texcoords at float 6, each
		// vertex stepping 32 bytes.
		vertexBuffer.position(POSITION_COMPONENT_COUNT);
		glVertexAttribPointer(a_Normal, NORMAL_COMPONENT_COUNT
				, GL_FLOAT, false
				, VertexStride, vertexBuffer);
		glEnableVertexAttribArray(a_Normal);
		
		vertexBuffer.position(POSITION_COMPONENT_COUNT + NORMAL_COMPONENT_COUNT);
		glVertexAttribPointer(a_TexCoord, TEXCOORD_COMPONENT_COUNT
				, GL_FLOAT, false
				, VertexStride, vertexBuffer);
		glEnableVertexAttribArray(a_TexCoord);
		
		
	}

	static float Interpolate(float start, float end, float percent)
	{
		// Equals (end - start) * percent: start 0, end 10, percent 0.155 returns 1.55, closing
		// 15.5% of the gap per call.
		float result = (end - start) / (1/percent);
		return start + result;
		
	}
	public static void Draw()
	{
		//Logo
		
		glEnable(GL_BLEND);
		UseProgram();
		SetTexture();
		BindToGpu();
		
		
		rotY += 1f;
		
		//Model Matrix
		Matrix.setIdentityM(modelMat, 0);
			
		if(SensorSupport && !ClassicMode)
		{
			// The eased value is scaled by 20 into degrees about Y: a settled newGyroX of 1.5
			// gives a 30-degree turn.
			lastGyroX = Interpolate(lastGyroX, newGyroX, 0.155f);
			lastGyroY = Interpolate(lastGyroY, newGyroY, 0.15f);
			
			Matrix.rotateM(modelMat, 0, lastGyroX * 20, 0, 1f, 0);
			
		}
		else
			Matrix.rotateM(modelMat, 0, rotY, 0.f, 1f, 0f);
		
		
		
		//Projection * View Matrix
		Matrix.multiplyMM(tempMat, 0, viewMat, 0, modelMat, 0);
		Matrix.multiplyMM(tempMat, 0, projMat, 0, tempMat, 0);
		
			
		glUniformMatrix4fv(u_PVMLocation, 1, false, tempMat, 0);
		glUniformMatrix4fv(u_ModelMat, 1, false, modelMat, 0);
		
		// Indices are read as unsigned 16-bit values, so at most 65536 distinct vertices can be
		// addressed.
		glDrawElements(GL_TRIANGLES, mdl.IndexData.length, GL_UNSIGNED_SHORT, indexBuffer);
		
		glDisable(GL_BLEND);
		
		
	}
	
}
