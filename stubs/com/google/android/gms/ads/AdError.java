// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the real SDK fetches ads from outside
// servers, which no run here may contact. No stand-in ad ever fails, so nothing makes one.
package com.google.android.gms.ads;

public class AdError {
}
