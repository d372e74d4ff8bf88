package com.ellelix.spooncardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ellelix.spooncardgame.game_utility.PreferenceData;

import org.junit.Test;

/** The README's start command: splash, then the home screen with its chips. */
public class AppStartTest extends AppTestCase {

    @Test
    public void splashOpensHomeWithFirstLaunchChipsOnce() {
        DashboardActivity home = startApp();
        String chips = text(home, R.id.tvdaschip);
        System.out.println("Screen in front: " + home.getClass().getSimpleName() + ", chips shown: " + chips);
        // A first launch shows 5,000 chips, grouped by thousands.
        assertEquals("5,000", chips);

        // A later start keeps the chips the player has.
        PreferenceData.getInst(home).setChip(300);
        assertEquals("300", text(startApp(), R.id.tvdaschip));
    }
}
