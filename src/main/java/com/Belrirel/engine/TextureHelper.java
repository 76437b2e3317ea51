/*
 * Creates GL textures from image assets read through Globals.ctx: a mipmapped 2D texture from one
 * file, or a cube map from six fixed face files. Each method generates a texture name and decodes
 * its bitmaps. If any image fails to decode, it deletes the name and throws, while an asset that
 * fails to open is only logged here. Bitmaps are recycled once uploaded, since GL holds its own
 * copy, and a current GL context is required.
 */
package com.Belrirel.engine;

import static android.opengl.GLES20.*;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

public class TextureHelper {
	
	public static int LoadTexture2D(String filename)
	{
		int[] textureObjectIDs = new int[1];
		glGenTextures(1, textureObjectIDs, 0);
		if(textureObjectIDs[0] == 0)
			throw new RuntimeException("Could not generate new texture");
		
		InputStream is = null;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		AssetManager astMan = Globals.ctx.getAssets();
		
		try {
			is = astMan.open(filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		if(bitmap == null)
		{
			glDeleteTextures(1, textureObjectIDs, 0);
			throw new RuntimeException("Texture file could not be decoded");
		}
		// Binding makes the parameter and upload calls below target this texture; trilinear
		// minification relies on the mipmaps built afterwards.
		glBindTexture(GL_TEXTURE_2D, textureObjectIDs[0]);
		//set params
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_LINEAR);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		
		  
		
		
		// Load the bitmap into the bound texture.
		GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();		// Recycle the bitmap, since its data has been loaded into OpenGL.
		// Must follow texImage2D, because the levels are built from the level-0 image just
		// uploaded.
		glGenerateMipmap(GL_TEXTURE_2D);
		// Unbinding keeps later GL_TEXTURE_2D parameter or upload calls from changing this
		// texture.
		glBindTexture(GL_TEXTURE_2D, 0);
		return textureObjectIDs[0];
	}
	
	public static int LoadTextureCube()
	{
		int[] textureObjectIDs = new int[1];
		glGenTextures(1, textureObjectIDs, 0);
		if(textureObjectIDs[0] == 0)
			throw new RuntimeException("Could not generate new texture");
		
		InputStream is = null;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		AssetManager astMan = Globals.ctx.getAssets();
		Bitmap[] bitmaps = new Bitmap[6];

		// Order matters: each index pairs with a face target below, negative X, Y, Z then positive
		// X, Y, Z.
		String[] fileNames = {"Textures/Cube/negx.jpg" ,"Textures/Cube/negy.jpg",
		"Textures/Cube/negz.jpg", "Textures/Cube/posx.jpg",
				"Textures/Cube/posy.jpg", "Textures/Cube/posz.jpg"};
		for(int i = 0; i < 6; ++i)
		{
			try {
				is = astMan.open(fileNames[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			bitmaps[i] = BitmapFactory.decodeStream(is);
			if(bitmaps[i] == null)
			{
				glDeleteTextures(1, textureObjectIDs, 0);
				throw new RuntimeException("Texture file could not be decoded");
			}
		}
		
		// The cube map uses plain linear filtering, so no mipmaps are generated for it.
		glBindTexture(GL_TEXTURE_CUBE_MAP, textureObjectIDs[0]);
		//set params
		glTexParameteri(GL_TEXTURE_CUBE_MAP, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		glTexParameteri(GL_TEXTURE_CUBE_MAP, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		
		
		// Load the bitmap into the bound texture.
		GLUtils.texImage2D(GL_TEXTURE_CUBE_MAP_NEGATIVE_X, 0, bitmaps[0], 0);
		GLUtils.texImage2D(GL_TEXTURE_CUBE_MAP_NEGATIVE_Y, 0, bitmaps[1], 0);
		GLUtils.texImage2D(GL_TEXTURE_CUBE_MAP_NEGATIVE_Z, 0, bitmaps[2], 0);
		GLUtils.texImage2D(GL_TEXTURE_CUBE_MAP_POSITIVE_X, 0, bitmaps[3], 0);
		GLUtils.texImage2D(GL_TEXTURE_CUBE_MAP_POSITIVE_Y, 0, bitmaps[4], 0);
		GLUtils.texImage2D(GL_TEXTURE_CUBE_MAP_POSITIVE_Z, 0, bitmaps[5], 0);
		

			
		
		glBindTexture(GL_TEXTURE_2D, 0);
		
		// Recycled only after all six faces are uploaded.
		for(int i = 0; i < 6; ++i)
			bitmaps[i].recycle();//clear the loaded bitmaps
			
		return textureObjectIDs[0];
	}
	
}
