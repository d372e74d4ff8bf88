/*
 * Formats a chip count as text. Values of a million and above are shortened with an M or B suffix.
 * Smaller values are grouped in the Indian style through an en-IN currency formatter whose symbol
 * is blanked.
 */
package com.ellelix.spooncardgame.game_utility;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class MyNumberFormat {

	public static String getNumFormat(String Value){
		// Non-numeric input throws NumberFormatException to the caller.
		long val = Long.parseLong(Value);
		String s;

		if (val >= 1000000) { // >= 1 million
			double d = 0;
			String suffix="";
			if (val >= 1000000000) { // >= 1 billion
				d = (double) val / 1000000000; suffix = " B";
			} else if (val >= 1000000) { // >= 1 million
				d = (double) val / 1000000; suffix = " M";
			}
			// Only the first decimal digit is tested: 2000000 gives d=2.0 and prints "2.0 M",
			// while 2345678 gives d=2.345678, which RoundTo2Decimals turns into "2.35 M".
			boolean isRound = (d * 10) % 10 == 0;
			s = isRound ? (d * 10 / 10) + suffix : RoundTo2Decimals(d) + suffix;
		} else {
			s=  getGroupedFormat(Value);
		}
		return s;
	}

	public static String getGroupedFormat(String Value)
	{
	    BigInteger amt = new BigInteger(Value);

	    DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
	    DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
	    symbols.setCurrencySymbol(""); 
	    formatter.setDecimalFormatSymbols(symbols);

	    String stramt= formatter.format(amt);
	    // The fraction and any whitespace left by the blank currency symbol are dropped, so 123456
	    // comes out as 1,23,456.
	    String[] marr = stramt.split(Pattern.quote("."));
	    String toreturn = marr[0].replaceAll("\\s+", "");
	    return toreturn;

	}

    /**
     * Rounds through text, written with a point decimal in every locale so Double.valueOf reads it.
     */
    public static double RoundTo2Decimals(double val) {
        DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df2.format(val));
    }

}
