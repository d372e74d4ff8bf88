/*
 * Holds app-wide constants and one static interstitial ad. initAdMob creates the ad, sets its
 * unit, starts loading and, each time the ad is closed, replaces it with a fresh one.
 */
package com.ellelix.spooncardgame;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AppConstants {
   public static final     String   APP_FOLDER = "PhotoEditorPro007";
    public static final String SELECTED_PHOTO = "SELECTED_PHOTO";
    /**
     * Replaced on every initAdMob call, so code holding an older reference keeps the previous ad.
     */
    public static InterstitialAd interstitial;

    public static void initAdMob(String addunitid, final Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(addunitid);
        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new ToastAdListener(context) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            // On close the chain restarts with the unit id from the string resource, not
            // addunitid, so every later ad uses that resource id.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load a fresh interstitial once the current one is closed
                initAdMob(context.getResources().getString(R.string.Interstrial), context);
            }
        });
    }



}
