/*
 * Drives the home screen through back, play now and earn chips, checking the alerts shown, the
 * boot picked from the chip count, and the chips added after an ad.
 */
package com.ellelix.spooncardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ellelix.spooncardgame.game_utility.PreferenceData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home screen, play now and earning chips. */
public class DashboardTest extends AppTestCase {

    @Test
    public void backAsksToLeaveAndOnlyYesCloses() {
        DashboardActivity home = startApp();
        home.onBackPressed();
        assertEquals("Are you sure want to leave the game?", alertText());
        // Back only shows the alert, and No closes it with home still open.
        click(home.alertDialog.btnNo);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        click(home.alertDialog.btnYes);
        assertTrue(home.isFinishing());
    }

    @Test
    public void playNowPicksTheBootByChipTier() {
        DashboardActivity home = startApp();
        PreferenceData preff = PreferenceData.getInst(home);
        // Each pair is chips, then the expected boot; the edges are probed, so 20001 gives 1500
        // while 20000 gives 1000, and 100 chips still cover the lowest boot of 100.
        long[][] tiers = {{20001, 1500}, {20000, 1000}, {10000, 500}, {5000, 200}, {1000, 100}, {100, 100}};
        for (long[] tier : tiers) {
            preff.setChip(tier[0]);
            click(home.findViewById(R.id.btnplayclick));
            assertEquals(tier[1], preff.getBoot());
            assertEquals(PlayingActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // 99 is one below the smallest boot, so no game opens and the alert says why.
        preff.setChip(99);
        click(home.findViewById(R.id.btnplayclick));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(alertText().startsWith("You have not enough chips."));
    }

    @Test
    public void earnChipsShowsAnAdAndAddsHundredChips() {
        DashboardActivity home = startApp();
        // Lets posted main-loop work run so the ad listener's load Toast has appeared.
        idle(0);
        assertEquals("Ad loaded", ShadowToast.getTextOfLatestToast());
        click(home.findViewById(R.id.btnprivateclick));
        AdsActivity ads = follow(home, AdsActivity.class);
        assertEquals(View.INVISIBLE, ads.findViewById(R.id.llCenter).getVisibility());
        // The 5000 first-launch chips plus the 100 earned.
        assertEquals(5100, PreferenceData.getInst(ads).getChip());
        assertEquals("Chips Added in your account...!", alertText());
        // Back is ignored while the confirmation is up; only its OK button finishes the ad screen.
        ads.onBackPressed();
        assertFalse(ads.isFinishing());
        click(ads.alert.btnOk);
        assertTrue(ads.isFinishing());
    }

    @Test
    public void earnChipsWithoutNetworkSaysSoOnHome() {
        DashboardActivity home = startApp();
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // Every network is marked disconnected so the app finds no connection at all.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        click(home.findViewById(R.id.btnprivateclick));
        // No screen starts; the home screen only shows the alert.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please check your internet connection and try again!", alertText());
    }
}
