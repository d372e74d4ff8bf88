// Stand-in for the Google Mobile Ads library (an ad service, not rebuilt here): the callbacks this
// app overrides, each doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
