package com.ellelix.spooncardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

/** Jobs 8 and 9: the game table, reached by play now with the first 5000 chips (boot 200), and its result screen. */
public class PlayingTest extends AppTestCase {

    PreferenceData preff;

    /** Opens the table and lets the first deal come; the deal is seeded so each run gets the same hands. */
    PlayingActivity openTable() {
        DashboardActivity home = startApp();
        preff = PreferenceData.getInst(home);
        click(home.findViewById(R.id.btnplayclick));
        PlayingActivity game = follow(home, PlayingActivity.class);
        game.random = new Random(7);
        assertEquals(4800, preff.getChip());
        assertTrue(text(game, R.id.tvcountdown).startsWith("New game start after"));
        idle(5000);
        assertEquals(4, game.spoonsLeft);
        return game;
    }

    /** Player 2 holds three aces and gets the fourth from the player, so the player is left out. */
    WinActivity loseRound(PlayingActivity game) {
        game.hands[0][0] = 0;
        game.hands[1] = new int[]{1, 2, 3, 16};
        click(game.btnCards[0]);
        assertTrue(game.spoon[1]);
        idle(3000);
        assertTrue(game.out[0]);
        return follow(game, WinActivity.class);
    }

    @Test
    public void aTurnPassesLeftAndASpoonNeedsFourOfAKind() {
        PlayingActivity game = openTable();
        click(game.ivSpoons[0]);
        assertEquals(4, game.spoonsLeft);

        int card = game.hands[0][2];
        click(game.btnCards[2]);
        int[] leftHand = game.hands[1];
        assertTrue(leftHand[0] == card || leftHand[1] == card || leftHand[2] == card || leftHand[3] == card);
        int[] all = new int[20];
        for (int p = 0; p < 5; p++) {
            System.arraycopy(game.hands[p], 0, all, p * 4, 4);
        }
        Arrays.sort(all);
        for (int c = 0; c < 20; c++) {
            assertEquals(c, all[c]);
        }
        int shown = game.hands[0][2];
        assertEquals(PlayingActivity.RANKS[shown / 4] + PlayingActivity.SUITS[shown % 4], game.btnCards[2].getText().toString());
    }

    @Test
    public void theLastPlayerWithASpoonWinsFiveBoots() {
        PlayingActivity game = openTable();
        InterstitialAd loaded = AppConstants.interstitial;
        for (int players = 5; players > 1; players--) {
            assertEquals(players - 1, game.spoonsLeft);
            game.hands[0] = new int[]{0, 1, 2, 3};
            click(game.ivSpoons[0]);
            assertTrue(game.spoon[0]);
            idle(3000);
            int out = 0;
            for (int p = 1; p < 5; p++) {
                out += game.out[p] ? 1 : 0;
            }
            assertEquals(6 - players, out);
            if (players > 2) {
                assertTrue(text(game, R.id.tvcountdown).startsWith("New round start after"));
                idle(5000);
            }
        }
        assertEquals(5800, preff.getChip());
        assertNotSame(loaded, AppConstants.interstitial);
        WinActivity result = follow(game, WinActivity.class);
        assertEquals("Congratulations!\nYou win!", text(result, R.id.tvtitle));
        assertEquals("You win : 1,000", text(result, R.id.tvwinamount));
        assertEquals("Total chips : 5,800", text(result, R.id.tvwintot));
    }

    @Test
    public void thePlayerLeftOutLosesAndExitClosesTheTable() {
        PlayingActivity game = openTable();
        WinActivity result = loseRound(game);
        assertEquals("You lose the game!\nBetter luck next time!", text(result, R.id.tvtitle));
        assertEquals("You lost : 200", text(result, R.id.tvwinamount));
        assertEquals("Total chips : 4,800", text(result, R.id.tvwintot));
        result.onBackPressed();
        assertFalse(result.isFinishing());

        click(result.findViewById(R.id.btnwinexit));
        assertTrue(result.isFinishing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void continueStartsANewGameOnlyWhileTheChipsCoverTheBoot() {
        PlayingActivity game = openTable();
        WinActivity result = loseRound(game);
        click(result.findViewById(R.id.btnwincontinue));
        assertFalse(game.isFinishing());
        assertEquals(4600, preff.getChip());
        assertTrue(text(game, R.id.tvcountdown).startsWith("New game start after"));
        idle(5000);

        result = loseRound(game);
        preff.setChip(199);
        click(result.findViewById(R.id.btnwincontinue));
        assertTrue(game.isFinishing());
        assertEquals("You have insufficient chips to continue the game...! ", alertText());
    }

    @Test
    public void twoMissedTurnsInARowSendThePlayerHome() {
        PlayingActivity game = openTable();
        int[] hand = game.hands[0].clone();
        idle(10000);
        assertFalse(Arrays.equals(hand, game.hands[0]));
        click(game.btnCards[0]);
        idle(10000);
        assertFalse(game.isFinishing());
        idle(10000);
        assertTrue(game.isFinishing());
        assertEquals("You haven't take continues turn twice so we sent you on home screen.", alertText());
    }
}
