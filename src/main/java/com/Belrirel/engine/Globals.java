/*
 * Static shared frame time, screen size and asset-loading Android context.
 */
package com.Belrirel.engine;

import android.content.Context;

public class Globals {
public static float Time;
public static int ScreenW;
public static int ScreenH;
public static Context ctx;
}
