// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the real SDK fetches ads from outside
// servers, which no run here may contact. InterstitialAd.show reports here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
