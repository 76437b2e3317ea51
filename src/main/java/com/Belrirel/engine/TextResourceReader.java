/*
 * Reads a whole text asset through Globals.ctx into one String, line by line, and wraps open or
 * lookup failures in RuntimeException.
 */
package com.Belrirel.engine;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextResourceReader {
	public static String ReadTextFromResFile(String fileName)
	{
		 StringBuilder body = new StringBuilder();
		 try {
			
			 AssetManager asMan = Globals.ctx.getAssets();
			 InputStream is = asMan.open(fileName);
			 
			 InputStreamReader isr = new InputStreamReader(is);
			 BufferedReader br = new BufferedReader(isr);
			 String nextLine;
			 
			 while((nextLine = br.readLine()) != null)
			 {
				 body.append(nextLine);
				 // Every line, including the last, gets '\n', so "\r\n" endings become "\n" and an
				 // empty file yields "".
				 body.append('\n');
			 }
		} catch (IOException e) {
			throw new RuntimeException("Could not open assest file" + fileName, e);
		}
		catch(Resources.NotFoundException nfe)
		{
			throw new RuntimeException("Assest not found:", nfe);
		}
		
		return body.toString();
		
	}
}
