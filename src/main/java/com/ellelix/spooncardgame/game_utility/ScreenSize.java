/*
 * Caches the display size in pixels once, and scales layout values from a 720 by 1280 design to
 * it.
 */
package com.ellelix.spooncardgame.game_utility;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSize {

	public static int sw,sh;
	private static ScreenSize inst = null;
	public static void getInst(Context context) {
		if (inst==null)
			inst = new ScreenSize(context);
	}

	public ScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		sw = dm.widthPixels;
		sh = dm.heightPixels;
	}
	
	public static int getWidth(int width) {
		// Multiplying before the integer division keeps precision; on a 1080-wide screen,
		// getWidth(100) gives 1080*100/720 = 150.
		return sw*width/720;
	}
	public static int getHeight(int height) {
		return sh*height/1280;
	}
	
	public static int getBaseValue() {
		// Returns the shorter screen side, whatever the orientation.
		return sw<sh?sw:sh;
	}

}
