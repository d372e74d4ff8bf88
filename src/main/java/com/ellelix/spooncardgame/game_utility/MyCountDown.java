/*
 * Shows a per-second countdown message in a TextView before a new game or round, and lets the
 * caller read the remaining seconds. startCountDown cancels any earlier timer, so only one runs at
 * a time. getRemainingTime also cancels the timer as a side effect.
 */
package com.ellelix.spooncardgame.game_utility;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDown {

    private int remainingTime = 10;
    private CountDownTimer countDown;
    Context context;

    public MyCountDown(Context context) {
        this.context = context;
    }

    public void startCountDown(final boolean isNewGame, int startTime, final TextView tv) {
        tv.setVisibility(TextView.VISIBLE);
        remainingTime = startTime;

        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }

        countDown = new CountDownTimer(startTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The count comes from this field, not from millisUntilFinished; with startTime
                // 10, the tick fired at start already shows 9.
                remainingTime--;
                if (isNewGame) {
                    tv.setText("New game start after " + remainingTime + " seconds");
                } else {
                    tv.setText("New round start after " + remainingTime + " seconds");
                }

            }

            @Override
            public void onFinish() {
                tv.setText("");
                tv.setVisibility(TextView.INVISIBLE);
            }
        }.start();
    }

    public int getRemainingTime() {

        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // The value is clamped so callers never receive a negative count.
        if (remainingTime <= 0) {
            remainingTime = 0;
        }
        return remainingTime;
    }
}
