// Stand-in for the Google Mobile Ads SDK (not served here): no ad network, so no callback ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
