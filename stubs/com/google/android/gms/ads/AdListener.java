// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the real SDK fetches ads from outside
// servers, which no run here may contact. AdView reports its blank ad here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
