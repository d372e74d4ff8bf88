/*
 * Holds one shared, mutable static counter, dealCard, starting at ten.
 */
package com.ellelix.spooncardgame.game_utility;

public class DumpCode {
	
	public static int dealCard=10;

}
