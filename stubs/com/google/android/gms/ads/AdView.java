// Stand-in for the Google Mobile Ads library (an ad service, not rebuilt here): a plain view
// where a banner would be; loadAd is accepted and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing here; the real AdView fetches and draws a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
