package com.ellelix.spooncardgame.game_utility;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** Chip numbers. */
public class MyNumberFormatTest {

    @Test
    public void groupsBelowAMillionAndShortensAbove() {
        // The lakh grouping of larger numbers (1,50,000) comes from Android's ICU formatter; the
        // JVM that hosts these tests groups by thousands only.
        assertEquals("99,999", MyNumberFormat.getNumFormat("99999"));
        assertEquals("1.5 M", MyNumberFormat.getNumFormat("1500000"));
        assertEquals("1.23 M", MyNumberFormat.getNumFormat("1234567"));
        assertEquals("2.0 B", MyNumberFormat.getNumFormat("2000000000"));
    }

    @Test
    public void shortensWithAPointOnACommaDecimalDevice() {
        Locale device = Locale.getDefault();
        // Germany writes one and a half as 1,5, yet the shortened form must still read 1.5 M.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1.5 M", MyNumberFormat.getNumFormat("1500000"));
        } finally {
            // Restores the default so later tests run under the JVM's own locale.
            Locale.setDefault(device);
        }
    }
}
