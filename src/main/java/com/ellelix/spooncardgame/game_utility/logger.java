/*
 * Wraps android.util.Log, prefixing every error and debug message with a fixed marker.
 */
package com.ellelix.spooncardgame.game_utility;

import android.util.Log;

public class logger {

	public static void e(String Tag,String message){
		Log.e(Tag, "<<<<<<<<<<<<<<-- logger --<<<<<<<<<<<<<< "+message);
	}
	public static void d(String Tag,String message){
		Log.d(Tag, "<<<<<<<<<<<<<<-- logger --<<<<<<<<<<<<<< "+message);
	}
}
