// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the real SDK fetches ads from outside
// servers, which no run here may contact. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
