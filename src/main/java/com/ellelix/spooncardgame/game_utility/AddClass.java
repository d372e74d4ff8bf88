/*
 * Loads one interstitial ad through the Google Mobile Ads SDK, shows it as soon as it finishes
 * loading, and reports ad events to AdsActivity's handler. initializeAdd stores the forChips flag
 * in shared static state, builds a new InterstitialAd on the application context and starts the
 * load. The listener's callbacks then call showAdd and sendMessage. Message 1 follows a load and
 * show, and message 2 follows a close. Both are posted only while the handler exists and forChips
 * is true.
 */
package com.ellelix.spooncardgame.game_utility;

import android.content.Context;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ellelix.spooncardgame.AdsActivity;
import com.ellelix.spooncardgame.ToastAdListener;

public class AddClass {

    public static String interstitialAds = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static InterstitialAd mInterstitial;
    /**
     * Every initializeAdd call overwrites this flag, and the callbacks read it when they fire, so
     * a later call also changes messages for an ad that is still loading.
     */
    private static boolean forChips = true;

    public static void initializeAdd(final Context context,boolean forChips) {

        AddClass.forChips=forChips;
        try {

            // Each call replaces mInterstitial with a new ad tied to the application context
            // rather than to the caller's context.
            mInterstitial = new InterstitialAd(context.getApplicationContext());
            mInterstitial.setAdUnitId(interstitialAds);
            mInterstitial.loadAd(new AdRequest.Builder().build());
            mInterstitial.setAdListener(new ToastAdListener(context.getApplicationContext()) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Showing from onAdLoaded puts the ad on screen at the moment it is ready.
                    showAdd();
                    sendMessage(1);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    sendMessage(2);

                }
            });


        } catch (Exception e) {
            logger.e("Ads Class", "initializeAdd() == EXP == " + e);
            e.printStackTrace();
        }
    }

    private static void sendMessage(int value){
        if (AdsActivity.mHandler != null&&forChips) {
            Message m = new Message();
            m.what = value;
            AdsActivity.mHandler.sendMessage(m);
        }
    }

    public static void showAdd() {

        try {

            if (mInterstitial != null) {
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                } else {

                    logger.e("AdsClass", "mInterstitial is not loaded" );
                }
            } else {

                logger.e("AdsClass", "mInterstitial is null" );
            }

        } catch (Exception e) {
            logger.e("Ads Class", "showAdd() == EXP == " + e);
            e.printStackTrace();
        }
    }


}
