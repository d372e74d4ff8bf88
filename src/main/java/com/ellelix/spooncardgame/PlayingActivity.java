package com.ellelix.spooncardgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.MyCountDown;
import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.ellelix.spooncardgame.game_utility.ScreenSize;
import com.ellelix.spooncardgame.game_utility.logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The game table: the player (seat 0) and four computer players pass cards to the left until one
 * holds four of a kind and takes a spoon; then all race for the rest, and the one left without a
 * spoon is out. Rounds go on with one player and one spoon fewer until the game is won or lost.
 */
public class PlayingActivity extends Activity implements View.OnClickListener {

    String TAG = "Playing Activity";
    /**
     * COUNT_DOWN is in seconds and TURN_TIME in milliseconds.
     */
    static final int PLAYERS = 5, COUNT_DOWN = 5, TURN_TIME = 10000;
    /**
     * One rank per seat: a deal uses only the ranks of the players still in.
     */
    static final String[] RANKS = {"A", "K", "Q", "J", "10"};
    static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};

    /**
     * Static so WinActivity can post 100 (continue) or 200 (exit); set in onCreate and cleared in
     * onDestroy. The game's own timers run on it too.
     */
    public static Handler mHandler;

    /** A card is rank * 4 + suit; every hand keeps four cards. */
    int[][] hands = new int[PLAYERS][4];
    /**
     * out lasts for the whole game, while spoon is cleared at every deal.
     */
    boolean[] out = new boolean[PLAYERS], spoon = new boolean[PLAYERS];
    /**
     * missedTurns counts timed-out turns in a row and is reset by a card tap and by startGame.
     */
    int spoonsLeft, missedTurns;
    boolean raceStarted, waitingForPass;
    Random random = new Random();

    TextView tvCountDown;
    TextView[] tvPlayers = new TextView[PLAYERS - 1];
    ImageView[] ivSpoons = new ImageView[PLAYERS - 1];
    Button[] btnCards = new Button[4];
    PreferenceData preff;
    MyCountDown countDown;
    AlertDialog alertDialog;
    int imageWidth, imageHeight;

    private Runnable deal = new Runnable() {
        @Override
        public void run() {
            deal();
        }
    };

    /** A turn the player lets run out passes a card for them; the second in a row ends the game. */
    private Runnable turnOut = new Runnable() {
        @Override
        public void run() {
            // The pre-increment makes the second timeout in a row end the game.
            if (++missedTurns == 2) {
                finish();
                sendToDashboard(101);
            } else {
                // The computer's choice rule picks the card passed for the player.
                passCards(chooseCard(hands[0]));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        ScreenSize.getInst(this);
        FontTypeFace.getInst(this);
        preff = PreferenceData.getInst(this);
        GameMusic.getInst(this);
        alertDialog = new AlertDialog(this, this);
        countDown = new MyCountDown(this);
        bindControl();
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    // Continue starts a game only while the chips cover the boot, because
                    // startGame charges it again.
                    if (preff.getChip() >= preff.getBoot()) {
                        startGame();
                    } else {
                        finish();
                        sendToDashboard(1919);
                    }
                } else if (msg.what == 200) {
                    finish();
                }
                return false;
            }
        });
        startGame();
    }

    private void bindControl() {
        tvCountDown = (TextView) findViewById(R.id.tvcountdown);
        tvCountDown.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvCountDown, 12);
        int[] players = {R.id.tvplayer1, R.id.tvplayer2, R.id.tvplayer3, R.id.tvplayer4};
        int[] spoons = {R.id.ivspoon1, R.id.ivspoon2, R.id.ivspoon3, R.id.ivspoon4};
        int[] cards = {R.id.btncard1, R.id.btncard2, R.id.btncard3, R.id.btncard4};
        int m = ScreenSize.getWidth(10);
        for (int i = 0; i < 4; i++) {
            tvPlayers[i] = (TextView) findViewById(players[i]);
            tvPlayers[i].setTypeface(FontTypeFace.reg);
            FontTypeFace.textResize(tvPlayers[i], 9);

            // getSize writes imageWidth and imageHeight, so each LayoutParams must be built right
            // after its call.
            getSize(60, 150);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            llp.setMargins(m, m, m, m);
            ivSpoons[i] = (ImageView) findViewById(spoons[i]);
            ivSpoons[i].setLayoutParams(llp);
            ivSpoons[i].setOnClickListener(this);

            getSize(150, 200);
            LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            llp1.setMargins(m, m, m, m);
            btnCards[i] = (Button) findViewById(cards[i]);
            btnCards[i].setLayoutParams(llp1);
            btnCards[i].setTypeface(FontTypeFace.reg);
            FontTypeFace.textResize(btnCards[i], 14);
            btnCards[i].setOnClickListener(this);
        }
    }

    //set Height Width as per screen width with respect to a 1280 wide reference resolution
    private void getSize(int w, int h) {
        // Integer arithmetic truncates: with sw 1920, w 60 and h 150 give a width of 90 and a
        // height of 225.
        imageWidth = ScreenSize.sw * w / 1280;
        imageHeight = imageWidth * h / w;
    }

    /** Collects the boot, seats all five players and deals after the countdown. */
    void startGame() {
        // The boot is charged once per game, not per round.
        preff.setChip(preff.getChip() - preff.getBoot());
        GameMusic.roundComplete();
        for (int p = 0; p < PLAYERS; p++) {
            out[p] = false;
            spoon[p] = false;
        }
        for (Button b : btnCards) {
            b.setText("");
        }
        missedTurns = 0;
        updatePlayers();
        countDown.startCountDown(true, COUNT_DOWN, tvCountDown);
        mHandler.postDelayed(deal, COUNT_DOWN * 1000);
    }

    /** Deals four suits of as many ranks as there are players, four cards each. */
    void deal() {
        ArrayList<Integer> pack = new ArrayList<>();
        // Cards 0 to activeCount * 4 - 1 are four suits of the top ranks, so each player in gets
        // four cards and the pack runs out exactly; e.g. three players get 12 cards, ranks A, K
        // and Q.
        for (int c = 0; c < activeCount() * 4; c++) {
            pack.add(c);
        }
        Collections.shuffle(pack, random);
        for (int p = 0; p < PLAYERS; p++) {
            spoon[p] = false;
            // Seats that are out get no cards; their stale hands are skipped everywhere else.
            for (int i = 0; i < 4 && !out[p]; i++) {
                hands[p][i] = pack.remove(0);
            }
        }
        // There is always one spoon fewer than players in.
        spoonsLeft = activeCount() - 1;
        raceStarted = false;
        updatePlayers();
        // Spoons past spoonsLeft are removed from the layout; takeSpoon hides visible ones from
        // the highest index down.
        for (int i = 0; i < ivSpoons.length; i++) {
            ivSpoons[i].setVisibility(i < spoonsLeft ? View.VISIBLE : View.GONE);
        }
        startTurn();
    }

    /** Every player in the round passes one card to the next player still in, at once. */
    void passCards(int chosen) {
        waitingForPass = false;
        // This cancels the pending timeout so a tap and the timer cannot both pass this turn.
        mHandler.removeCallbacks(turnOut);
        // Every choice is made before any card moves, so a card received this turn is not passed
        // on in the same turn.
        int[] slot = new int[PLAYERS], passed = new int[PLAYERS];
        for (int p = 0; p < PLAYERS; p++) {
            if (!out[p]) {
                slot[p] = p == 0 ? chosen : chooseCard(hands[p]);
                passed[p] = hands[p][slot[p]];
            }
        }
        for (int p = 0; p < PLAYERS; p++) {
            if (!out[p]) {
                int left = left(p);
                // The card fills the slot its receiver just emptied, so every hand keeps four
                // cards.
                hands[left][slot[left]] = passed[p];
            }
        }
        GameMusic.throwCard();
        startTurn();
    }

    /**
     * A computer player with four of a kind grabs a spoon a moment later, and no more cards pass;
     * the player's cards are shown and, while nobody holds four of a kind, the player's turn starts.
     */
    private void startTurn() {
        // While a grab is coming no timer starts and waitingForPass stays false, so card taps are
        // ignored and passing stops.
        boolean grabbing = false;
        for (int p = 1; p < PLAYERS; p++) {
            if (!out[p] && isFourOfKind(hands[p])) {
                grabbing = true;
                grabSpoon(p);
            }
        }
        for (int i = 0; i < 4; i++) {
            int c = hands[0][i];
            btnCards[i].setText(RANKS[c / 4] + SUITS[c % 4]);
            btnCards[i].setTextColor(c % 4 == 1 || c % 4 == 2 ? Color.RED : Color.BLACK);
        }
        if (!grabbing) {
            waitingForPass = true;
            mHandler.postDelayed(turnOut, TURN_TIME);
        }
    }

    /** The first spoon taken starts the race: each computer player still without one grabs later. */
    void takeSpoon(int p) {
        // Late or repeated grabs fall through here, so posting a grab twice for one player does no
        // harm.
        if (out[p] || spoon[p] || spoonsLeft == 0) {
            return;
        }
        spoon[p] = true;
        spoonsLeft--;
        // After the decrement, spoonsLeft indexes the highest spoon still shown; INVISIBLE keeps
        // its space in the layout.
        ivSpoons[spoonsLeft].setVisibility(View.INVISIBLE);
        if (!raceStarted) {
            raceStarted = true;
            waitingForPass = false;
            mHandler.removeCallbacks(turnOut);
            // This also posts grabs for seats that are out or already hold a spoon; takeSpoon
            // ignores them. Seat 0 must tap.
            for (int q = 1; q < PLAYERS; q++) {
                grabSpoon(q);
            }
        }
        updatePlayers();
        if (spoonsLeft == 0) {
            roundOver();
        }
    }

    /** A computer player reaches for a spoon after a short delay. */
    private void grabSpoon(final int p) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                takeSpoon(p);
            }
        }, 1000 + random.nextInt(2000));
    }

    /** The player left without a spoon is out; the player out loses, the last one in wins. */
    private void roundOver() {
        // This drops every pending grab, turn timeout and deal still on the handler.
        mHandler.removeCallbacksAndMessages(null);
        int loser = 0;
        // With one spoon fewer than players in, exactly one player in has none, so the loop stops
        // at that seat.
        while (out[loser] || spoon[loser]) {
            loser++;
        }
        out[loser] = true;
        logger.d(TAG, "Player " + (loser + 1) + " is out");
        updatePlayers();
        // Once the player is out, the game is lost whoever else is still in.
        if (loser == 0) {
            gameOver(false);
        } else if (activeCount() == 1) {
            // A win pays five boots; with the boot already paid at the start, 4800 becomes 5800
            // after a 200 boot.
            preff.setChip(preff.getChip() + preff.getBoot() * 5);
            gameOver(true);
        } else {
            countDown.startCountDown(false, COUNT_DOWN, tvCountDown);
            mHandler.postDelayed(deal, COUNT_DOWN * 1000);
        }
    }

    private void gameOver(boolean isWin) {
        if (AppConstants.interstitial != null && AppConstants.interstitial.isLoaded()) {
            AppConstants.interstitial.show();
        }
        Intent i = new Intent(this, WinActivity.class);
        i.putExtra("isWin", isWin);
        startActivity(i);
    }

    /** Computer players keep the rank they hold most of, a tie going either way, and pass another card. */
    int chooseCard(int[] hand) {
        // Starting at a random slot decides which rank a tie keeps.
        int keep = 0, most = 0, start = random.nextInt(4);
        for (int i = 0; i < 4; i++) {
            int c = hand[(start + i) % 4], n = 0;
            for (int d : hand) {
                if (d / 4 == c / 4) {
                    n++;
                }
            }
            // The strict > keeps the first rank reached when counts are equal.
            if (n > most) {
                most = n;
                keep = c / 4;
            }
        }
        for (int i = 0; i < 4; i++) {
            if (hand[(start + i) % 4] / 4 != keep) {
                return (start + i) % 4;
            }
        }
        // This is reached only when all four cards share a rank.
        return start;
    }

    static boolean isFourOfKind(int[] hand) {
        return hand[0] / 4 == hand[1] / 4 && hand[0] / 4 == hand[2] / 4 && hand[0] / 4 == hand[3] / 4;
    }

    private int left(int p) {
        // At least one seat must still be in, or this never returns.
        do {
            p = (p + 1) % PLAYERS;
        } while (out[p]);
        return p;
    }

    private int activeCount() {
        int n = 0;
        for (boolean o : out) {
            n += o ? 0 : 1;
        }
        return n;
    }

    private void updatePlayers() {
        for (int p = 1; p < PLAYERS; p++) {
            tvPlayers[p - 1].setText("Player " + (p + 1) + "\n" + (out[p] ? "Out" : spoon[p] ? "Spoon" : "Playing"));
        }
    }

    private void sendToDashboard(int what) {
        if (DashboardActivity.mHandler != null) {
            Message m = new Message();
            m.what = what;
            DashboardActivity.mHandler.sendMessage(m);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 4; i++) {
            // A card tap counts only while a pass is awaited, and it clears the missed-turn count.
            if (v == btnCards[i] && waitingForPass) {
                missedTurns = 0;
                passCards(i);
            } else if (v == ivSpoons[i] && (raceStarted || isFourOfKind(hands[0]))) {
                takeSpoon(0);
            }
        }
        if (v == alertDialog.btnYes) {
            alertDialog.close();
            finish();
        } else if (v == alertDialog.btnNo) {
            alertDialog.close();
        }
    }

    @Override
    public void onBackPressed() {
        alertDialog.show("Are you sure want to leave the game?", 2);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.to_righttoleft);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDown.getRemainingTime();
        // No deal, grab or timeout may run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
