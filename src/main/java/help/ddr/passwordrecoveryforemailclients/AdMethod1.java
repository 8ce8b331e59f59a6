package help.ddr.passwordrecoveryforemailclients;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The second ad slot: AdMethod's loading with its own ad unit.
 */
public class AdMethod1 {

    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout) {
        AdMethod.ShowAds(activity, frameLayout, linearLayout, R.string.admethod1_ad_unit);
    }
}
