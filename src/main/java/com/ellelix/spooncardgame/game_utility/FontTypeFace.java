/*
 * Loads the game font once from assets into the static reg, and scales TextView sizes against the
 * cached screen width.
 */
package com.ellelix.spooncardgame.game_utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class FontTypeFace {

	public static FontTypeFace inst = null;
	public static Typeface reg;
	
	public static void getInst(Context context) {
		if (inst==null)
			inst = new FontTypeFace(context);
		ScreenSize.getInst(context);
	}

	public FontTypeFace(Context context) {
		reg = Typeface.createFromAsset(context.getAssets(), "fonts/cooperblack_std_italic.otf");
	}
	
	public static void textResize(TextView v,int size) {
		// Scales from a 720-pixel-wide design at double size, so size 20 on a 1080-pixel screen
		// gives 1080*20*2/720 = 60 px.
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenSize.sw*size*2/720);
	}
}
