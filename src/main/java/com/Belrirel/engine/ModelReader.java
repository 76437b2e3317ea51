/*
 * Parses a little-endian binary mesh asset into one interleaved vertex array and a short index
 * array. After a header, a version byte and a mask, it reads counted sections in fixed order:
 * positions, normals, tangents, UVs and indices. Tangents are read and dropped. Failures to open
 * the asset become RuntimeExceptions, while read errors are caught and printed inside Utilities
 * instead of reaching this method.
 */
package com.Belrirel.engine;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ModelReader {
	
	public static ModelContent ReadModelFile(String fileName)
	{
		ModelContent mdl = new ModelContent();
		ArrayList<Float> rawPosData = new ArrayList<Float>();
		ArrayList<Float> rawNormData = new ArrayList<Float>();
		ArrayList<Float> rawUvData = new ArrayList<Float>();
		
		
		try {
			
			AssetManager asMan = Globals.ctx.getAssets();
			InputStream is = asMan.open(fileName);
			
			
			DataInputStream dis = new DataInputStream(is);
			Utilities.ReadInt(dis);//header
			dis.readByte();//version
			Utilities.ReadInt(dis);//mask
			
			
			//POSITION
			Utilities.ReadInt(dis);//header
			int count = Utilities.ReadInt(dis);
			// The count is in vertices, so three floats are read for each.
			for(int i = 0; i < count * 3; ++i)
			{
				rawPosData.add(Utilities.ReadFloat(dis));
			}
			//NORMAL
			Utilities.ReadInt(dis);//header
			count = Utilities.ReadInt(dis);
			for(int i = 0; i < count * 3; ++i)
			{
				rawNormData.add(Utilities.ReadFloat(dis));
			}
			//TANGENT
			Utilities.ReadInt(dis);//header
			count = Utilities.ReadInt(dis);
			for(int i = 0; i < count * 3; ++i)
			{
				Utilities.ReadFloat(dis);
			}
			//UVs
			Utilities.ReadInt(dis);//header
			count = Utilities.ReadInt(dis);
			for(int i = 0; i < count * 2; ++i)
			{
				rawUvData.add(Utilities.ReadFloat(dis));
			}
			//POLYGONS
			Utilities.ReadInt(dis);
			count = Utilities.ReadInt(dis);
			// Each index is a 32-bit int in the file narrowed to short; values up to 65535 still
			// draw correctly because Logo passes them as unsigned shorts, e.g. 40000 is stored as
			// -25536 and read back as 40000.
			mdl.IndexData = new short[count];
			
			for(int i = 0; i < count; ++i)
			{
				mdl.IndexData[i] = (short) Utilities.ReadInt(dis);
			}
			
			is.close();
			
		} catch (IOException e) {
	        throw new RuntimeException("could not open asset file" + fileName);
	    } catch (Resources.NotFoundException e) {
	        throw new RuntimeException(fileName + " [file not found]");
	    }
		
		int counter = 0;
		
		mdl.VertexData = new float[rawPosData.size() + rawNormData.size() + rawUvData.size()];
		
		
		int count = rawPosData.size() / 3;
		// Writes 8 floats per vertex: position, normal, then UV. Normals and UVs need at least as
		// many entries as positions or get throws; with 100 vertices of each the array holds 800
		// floats.
		for(int i = 0; i < count; ++i)
		{
			mdl.VertexData[counter++] = rawPosData.get(i * 3);
			mdl.VertexData[counter++] = rawPosData.get(i * 3 + 1);
			mdl.VertexData[counter++] = rawPosData.get(i * 3 + 2);
			
			
			mdl.VertexData[counter++] = rawNormData.get(i * 3);
			mdl.VertexData[counter++] = rawNormData.get(i * 3 + 1);
			mdl.VertexData[counter++] = rawNormData.get(i * 3 + 2);
			
			
			mdl.VertexData[counter++] = rawUvData.get(i * 2);
			mdl.VertexData[counter++] = rawUvData.get(i * 2 + 1);
			
		}
		
		
		return mdl;
	}
	
}
