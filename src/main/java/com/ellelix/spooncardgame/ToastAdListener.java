package com.ellelix.spooncardgame;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * The app's ad listener: tells the player by a Toast when an ad loads, fails or closes.
 */
public class ToastAdListener extends AdListener {

    private Context mContext;

    /**
     * The context is kept for as long as the listener, to show its toasts.
     */
    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The ad library's error code is shown as it is.
        Toast.makeText(mContext, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdClosed() {
        Toast.makeText(mContext, "Ad closed", Toast.LENGTH_SHORT).show();
    }
}
