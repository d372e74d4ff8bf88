/*
 * Plays the game table reached from play now; openTable pays the 200 boot and waits out the 5 s
 * countdown to a seeded first deal, and the helpers then fix hands, play rounds or lose one so
 * each test can check passing, spoons, results, continue and missed turns.
 */
package com.ellelix.spooncardgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

/** The game table, reached by play now with the first 5000 chips (boot 200), and its result screen. */
public class PlayingTest extends AppTestCase {

    PreferenceData preff;

    /** Opens the table and lets the first deal come; the deal is seeded so each run gets the same hands. */
    PlayingActivity openTable() {
        DashboardActivity home = startApp();
        preff = PreferenceData.getInst(home);
        click(home.findViewById(R.id.btnplayclick));
        PlayingActivity game = follow(home, PlayingActivity.class);
        // Set after onCreate but before the delayed deal runs, so the shuffle and the computer
        // players' grab delays repeat on every run.
        game.random = new Random(7);
        // The first 5000 chips less the 200 boot that startGame takes up front.
        assertEquals(4800, preff.getChip());
        assertTrue(text(game, R.id.tvcountdown).startsWith("New game start after"));
        idle(5000);
        // Five players in the round share four spoons.
        assertEquals(4, game.spoonsLeft);
        return game;
    }

    /**
     * The player holds an ace and player 2 the other three, swapped in from where the deal put them.
     * The player passes the ace, player 2 grabs a spoon a moment later, and the player, who doesn't
     * tap, is left out.
     */
    WinActivity loseRound(PlayingActivity game) {
        // Card 0 is an ace, and cards 1 to 3 are the other aces, placed in player 2's slots 0 to
        // 2.
        place(game, 0, 0, 0);
        for (int c = 1; c < 4; c++) {
            place(game, c, 1, c - 1);
        }
        // The ace goes to seat 1, whose own choice passes its odd card from slot 3, so the ace
        // lands there and completes four of a kind; no turn starts after that.
        click(game.btnCards[0]);
        assertFalse(game.spoon[1]);
        int[] hand = game.hands[0].clone();
        // Tapped straight away with no turn waiting, so the hand must not change.
        game.btnCards[1].performClick();
        assertArrayEquals(hand, game.hands[0]);
        // A grab waits 1000 + nextInt(2000) ms, under 3 s, so seat 1 has its spoon; the race it
        // starts lets the other three take the rest within 3 s more, leaving the player out.
        idle(3000);
        assertTrue(game.spoon[1]);
        idle(3000);
        assertTrue(game.out[0]);
        return follow(game, WinActivity.class);
    }

    /** Swaps card c into seat p, slot i, so the pack still holds each card once. */
    static void place(PlayingActivity game, int c, int p, int i) {
        // Each card sits in exactly one slot, so the first match is the only one; swapping keeps
        // the pack whole, and placing a card already at p, i changes nothing.
        for (int[] hand : game.hands) {
            for (int j = 0; j < 4; j++) {
                if (hand[j] == c) {
                    hand[j] = game.hands[p][i];
                    game.hands[p][i] = c;
                    return;
                }
            }
        }
    }

    /**
     * Plays a round as a quick player: passes what it holds least of and taps a spoon the moment
     * its four match or a spoon has gone.
     */
    void playRound(PlayingActivity game) {
        // The count at the start of the round, so any drop shows that a spoon has been taken.
        int spoons = game.spoonsLeft;
        // Stops once the player has a spoon or is out; the 1000-step cap ends a round that never
        // settles.
        for (int step = 0; step < 1000 && !game.spoon[0] && !game.out[0]; step++) {
            if (PlayingActivity.isFourOfKind(game.hands[0]) || game.spoonsLeft < spoons) {
                game.ivSpoons[0].performClick();
            } else if (game.waitingForPass) {
                // Picks the card with the computer players' own rule.
                game.btnCards[game.chooseCard(game.hands[0])].performClick();
            } else {
                // Otherwise waits for a grab or the next turn.
                idle(100);
            }
        }
    }

    /** Every computer player's label tells whether it is still playing or out. */
    static void assertLabels(PlayingActivity game) {
        // Expects no computer player to hold a spoon, so it is only called right after a deal.
        for (int p = 1; p < 5; p++) {
            assertEquals("Player " + (p + 1) + "\n" + (game.out[p] ? "Out" : "Playing"), game.tvPlayers[p - 1].getText().toString());
        }
    }

    @Test
    public void aTurnPassesLeftAndASpoonNeedsFourOfAKind() {
        PlayingActivity game = openTable();
        // With no four of a kind and no race, the spoon tap takes nothing.
        click(game.ivSpoons[0]);
        assertEquals(4, game.spoonsLeft);

        int card = game.hands[0][2];
        // The passed card must arrive in seat 1, the next player to the left.
        click(game.btnCards[2]);
        int[] leftHand = game.hands[1];
        assertTrue(leftHand[0] == card || leftHand[1] == card || leftHand[2] == card || leftHand[3] == card);
        // After the pass, the 20 cards (five ranks times four suits) are still present, each
        // exactly once.
        int[] all = new int[20];
        for (int p = 0; p < 5; p++) {
            System.arraycopy(game.hands[p], 0, all, p * 4, 4);
        }
        Arrays.sort(all);
        for (int c = 0; c < 20; c++) {
            assertEquals(c, all[c]);
        }
        int shown = game.hands[0][2];
        // The button shows the rank and then the suit symbol.
        assertEquals(PlayingActivity.RANKS[shown / 4] + PlayingActivity.SUITS[shown % 4], game.btnCards[2].getText().toString());
    }

    @Test
    public void aQuickPlayerWinsTheGameAndFiveBoots() {
        PlayingActivity game = openTable();
        // Kept so the end can check that the game's end replaced the loaded interstitial.
        InterstitialAd loaded = AppConstants.interstitial;
        for (int players = 5; players > 1; players--) {
            // Four rounds, from five players down to two, each with one spoon fewer than players.
            assertEquals(players - 1, game.spoonsLeft);
            assertLabels(game);
            playRound(game);
            assertTrue(game.spoon[0]);
            // Lets the computer players take the remaining spoons so the round ends.
            idle(3000);
            if (players > 2) {
                assertTrue(text(game, R.id.tvcountdown).startsWith("New round start after"));
                // The spoons return only with the next deal, after the countdown.
                while (game.spoonsLeft == 0) {
                    idle(100);
                }
            }
        }
        assertTrue(game.out[1] && game.out[2] && game.out[3] && game.out[4]);
        // 4800 after the boot plus five boots of 200 gives 5800.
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
        // The boot was taken before play, so losing leaves the total at 4800.
        assertEquals("You lost : 200", text(result, R.id.tvwinamount));
        assertEquals("Total chips : 4,800", text(result, R.id.tvwintot));
        // Back does not close the result screen.
        result.onBackPressed();
        assertFalse(result.isFinishing());

        // Exit finishes the result screen and, through the table's handler, the table too.
        click(result.findViewById(R.id.btnwinexit));
        assertTrue(result.isFinishing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void continueStartsANewGameOnlyWhileTheChipsCoverTheBoot() {
        PlayingActivity game = openTable();
        WinActivity result = loseRound(game);
        // 4800 covers the 200 boot, so a new game starts and takes another boot, leaving 4600.
        click(result.findViewById(R.id.btnwincontinue));
        assertFalse(game.isFinishing());
        assertLabels(game);
        assertEquals(4600, preff.getChip());
        assertTrue(text(game, R.id.tvcountdown).startsWith("New game start after"));
        // Waits for the new deal before forcing another loss.
        idle(5000);

        result = loseRound(game);
        // One below the boot, so continue closes the table and the insufficient-chips alert
        // appears.
        preff.setChip(199);
        click(result.findViewById(R.id.btnwincontinue));
        assertTrue(game.isFinishing());
        assertEquals("You have insufficient chips to continue the game...! ", alertText());
    }

    @Test
    public void twoMissedTurnsInARowSendThePlayerHome() {
        PlayingActivity game = openTable();
        int[] hand = game.hands[0].clone();
        // A turn lasts 10 s, so the first timeout passes a card for the player and changes the
        // hand.
        idle(10000);
        assertFalse(Arrays.equals(hand, game.hands[0]));
        // A tap resets the missed-turn count, so closing needs two more timeouts.
        click(game.btnCards[0]);
        idle(10000);
        // One missed turn after the tap is not enough.
        assertFalse(game.isFinishing());
        idle(10000);
        // The second timeout in a row closes the table and sends the player home.
        assertTrue(game.isFinishing());
        assertEquals("You haven't take continues turn twice so we sent you on home screen.", alertText());
    }
}
