// Stand-in for the Google Mobile Ads library (an ad service, not rebuilt here): a request carries
// nothing; only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
