/*
 * Reads little-endian ints and floats from a DataInputStream, which reads big-endian by itself.
 */
package com.Belrirel.engine;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class Utilities {
	static byte[] rawBytes = new byte[4];
	static byte[] swappedBytes = new byte[4];
	public static int ReadInt(DataInputStream dis)
	{
		int fin = -1;
		// File bytes 01 00 00 00 are read as 0x01000000 and reversed to 1; on error -1 is
		// returned.
		try {
			// file data is little-endian
			fin = Integer.reverseBytes(dis.readInt());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return fin;
	}
	
	public static float ReadFloat(DataInputStream dis)
	{
		try {
			
			rawBytes[0] = dis.readByte();
			rawBytes[1] = dis.readByte();
			rawBytes[2] = dis.readByte();
			rawBytes[3] = dis.readByte();
			
			swappedBytes[0] = rawBytes[3];
			swappedBytes[1] = rawBytes[2];
			swappedBytes[2] = rawBytes[1];
			swappedBytes[3] = rawBytes[0];
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Reversed bytes suit ByteBuffer's big-endian default: file 00 00 80 3F becomes 3F 80 00
		// 00, which is 1.0f.
		return ByteBuffer.wrap(swappedBytes).getFloat();
		
	}
}
