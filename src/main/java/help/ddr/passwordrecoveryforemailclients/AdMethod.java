package help.ddr.passwordrecoveryforemailclients;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads an ad into a screen's placeholder. The container stays hidden until the ad has loaded,
 * then shows with the ad inside the placeholder.
 */
public class AdMethod {

    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout) {
        ShowAds(activity, frameLayout, linearLayout, R.string.admethod_ad_unit);
    }

    static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout, int adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(adUnitId));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                frameLayout.addView(adView);
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
