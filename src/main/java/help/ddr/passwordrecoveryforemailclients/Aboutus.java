/*
 * Shows the about screen. A mail button opens the enquiry-category chooser, a website link opens
 * in an external viewer, and a video-link button starts hidden. It also sets up two ad areas. The
 * banner AdView starts hidden and becomes visible only from its onAdLoaded callback, so a failed
 * load leaves no empty banner. The second area's container is hidden first and then passed to
 * AdMethod.ShowAds. The banner is released in onDestroy.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Aboutus extends Activity {
    /**
     * Kept as a field because onDestroy needs it after onCreate has returned.
     */
    private AdView mAdView;
    LinearLayout linearads3;
    FrameLayout frameLayout;
    Button buttonYouTube;
    /**
     * Starts at 0 for each new instance and is not loaded from storage here, so the first click on
     * every new instance of this screen writes the value again.
     */
    int youtubeno;
    SharedPreferences youtubeSf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        Button mail = findViewById(R.id.mail);
        TextView website = findViewById(R.id.website);
        buttonYouTube = findViewById(R.id.youTube);
        buttonYouTube.setVisibility(View.GONE);

        mAdView = findViewById(R.id.adView);


        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout=findViewById(R.id.fl_adplaceholder1);
        mAdView.setVisibility(View.GONE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        AdMethod.ShowAds(this, frameLayout,linearads3);
        website.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.vendor.example/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        mail.setOnClickListener(view -> {
            Intent supportActivity = new Intent(Aboutus.this, Choose_Bussiness_support.class);
            startActivity(supportActivity);


        });

        buttonYouTube.setOnClickListener(v -> {
            // Only the first click on this instance stores 2 under "yTube" in the "Youtube"
            // preferences; later clicks just open the link.
            if (youtubeno==0) {
                youtubeno = 2;
                youtubeSf = getApplication().getSharedPreferences("Youtube", MODE_PRIVATE);
                SharedPreferences.Editor edit = youtubeSf.edit();
                edit.putInt("yTube", youtubeno);
                edit.apply();
            }
            Intent myWebLink = new Intent(Intent.ACTION_VIEW);
            myWebLink.setData(Uri.parse("https://www.youtube.com/SampleCreator"));
            startActivity(myWebLink);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the banner's resources once the activity is torn down.
        mAdView.destroy();
    }
}
