/*
 * Robolectric tests for the model, text and texture loaders and for Quad's glow animation. Before
 * each test, Globals.ctx is set to the application context.
 */
package com.Belrirel.engine;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	@Before
	public void SetContext()
	{
		Globals.ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void modelFileIsInterleavedAndAMissingOneIsNamed()
	{
		ModelContent mdl = ModelReader.ReadModelFile("Mesh/logo.avmdl");
		// Four vertices of eight floats each (3 position, 3 normal, 2 UV) give 32 floats, and six
		// indices form two triangles that share vertices 0 and 2.
		assertEquals(4 * 8, mdl.VertexData.length);
		// first vertex: position, normal, UV (U and V differ); its tangent (1, 0, 0) is skipped
		assertArrayEquals(new float[] {-2f, 8f, 0f, 0f, 0f, 1f, 0f, 1f},
				java.util.Arrays.copyOf(mdl.VertexData, 8), 0f);
		assertArrayEquals(new short[] {0, 1, 2, 0, 2, 3}, mdl.IndexData);

		RuntimeException missing = assertThrows(RuntimeException.class, () -> ModelReader.ReadModelFile("Mesh/none.avmdl"));
		// The exception message must name the missing path.
		assertTrue(missing.getMessage().contains("Mesh/none.avmdl"));
	}

	@Test
	public void textFileIsReadLineByLineAndAMissingOneThrows() throws Exception
	{
		// Reading line by line must reproduce the file's contents exactly, line breaks included.
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/Shaders/2DV.txt"))),
				TextResourceReader.ReadTextFromResFile("Shaders/2DV.txt"));
		assertThrows(RuntimeException.class, () -> TextResourceReader.ReadTextFromResFile("Shaders/none.txt"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textureThatIsNoImageIsNotDecoded()
	{
		RuntimeException e = assertThrows(RuntimeException.class, () -> TextureHelper.LoadTexture2D("Shaders/2DV.txt"));
		assertEquals("Texture file could not be decoded", e.getMessage());
	}

	@Test
	public void glowRisesPastTheTopThenFallsBelowTheBottom()
	{
		Quad.Load();
		Quad.glower = 1.77f;
		Quad.goUp = true;
		// Going up, glower grows 0.02 per Draw (1.77 to 1.79 to 1.81). Once past the top it turns
		// and falls 0.005 (to 1.805).
		for(float glow : new float[] {1.79f, 1.81f, 1.805f})
		{
			Quad.Draw();
			assertEquals(glow, Quad.glower, 1e-5f);
		}
		Quad.glower = 0.209f;
		// Falling from 0.209 it drops 0.005 per Draw to 0.199. Below the bottom it turns and rises
		// 0.02 to 0.219.
		for(float glow : new float[] {0.204f, 0.199f, 0.219f})
		{
			Quad.Draw();
			assertEquals(glow, Quad.glower, 1e-5f);
		}
	}
}
