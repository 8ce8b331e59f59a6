/*
 * Shows a help screen with four screenshots, a banner ad, an interstitial ad, and links to an
 * order screen, a support chooser and a website. On back press it chooses between a rating prompt,
 * the interstitial, or closing the screen. Two preference files drive this: "MyPref" holds rate
 * under "key" plus a count, reread in onStart, and "MyPref1" holds rate1 under "key1".
 * onBackPressed shows showRateDialog while rate is 2 and no review flow has completed in this
 * instance; otherwise a loaded interstitial is shown, and dismissing it finishes the activity. The
 * dialog runs the in-app review through showRateApp, opens the store listing, or opens support;
 * the last two store 3 under "key", so the rate == 2 test fails afterwards.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class Recovery_for_eM_Client extends Activity {
    private AdView mAdView;
    String applink="https://play.google.com/store/apps/details?id=help.ddr.passwordrecoveryforemailclients";
    ImageButton imageButton21,imageButton23,imageButton24,contactUs,vistWebsiteButton;
    AlertDialog dialog;
    LinearLayout linearads3,linearads2;
    FrameLayout frameLayout,frameLayout2;
    /**
     * firstrateNo starts at 0 and becomes 2 once a launched review flow completes, which keeps
     * onBackPressed from showing the dialog again in this instance.
     */
    int count,firstrateNo;
    /**
     * rate mirrors "key" in "MyPref" and is the value onBackPressed tests; rate1 mirrors "key1" in
     * "MyPref1" and picks between the in-app review and the store link.
     */
    int rate,rate1;
    ScrollView scrollView1;
    ImageView iv26,iv27,iv28,iv29;
    SharedPreferences pref,pref1;
    /**
     * Set to 2 the first time the scroll view reaches its bottom; starts at 0 for each new
     * activity instance.
     */
    int scrollCount = 0;
    /**
     * Null until loadAd's callback delivers an ad, and null again after the ad is dismissed or
     * fails to show.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_m_client);

        imageButton21 = findViewById(R.id.imageButton21);
        imageButton23 = findViewById(R.id.imageButton23);
        imageButton24 = findViewById(R.id.imageButton24);

        iv26 = findViewById(R.id.imageView37);
        iv27 = findViewById(R.id.imageView38);
        iv28 = findViewById(R.id.imageView39);
        iv29 = findViewById(R.id.imageView40);


        iv26.setBackgroundResource(R.drawable.em_client_scr_1);
        iv27.setBackgroundResource(R.drawable.em_client_scr_2);
        iv28.setBackgroundResource(R.drawable.em_client_scr_3);
        iv29.setBackgroundResource(R.drawable.em_client_scr_5);

        // Read once here; rate1 0 makes the "awesome" button run the in-app review instead of
        // opening the store page.
        pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
        rate1 = pref1.getInt("key1", 0); //0 is the default value.

        contactUs = findViewById(R.id.contactUsButton);
        vistWebsiteButton = findViewById(R.id.VistWebsiteButton);

        contactUs.setOnClickListener(v -> {
            Intent intent = new Intent(Recovery_for_eM_Client.this, Choose_Bussiness_support.class);
            startActivity(intent);
        });

        vistWebsiteButton.setOnClickListener(v -> {
            Uri webpage = Uri.parse("https://www.vendor.example/");
            Intent in = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(in);
        });

        mAdView = findViewById(R.id.adView);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        frameLayout2 = findViewById(R.id.fl_adplaceholder2);


        // The banner stays hidden and only becomes visible from onAdLoaded, so a failed load
        // leaves no empty ad area.
        mAdView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // Starting the interstitial load during creation gives it time to be ready when back is
        // pressed.
        loadAd();

        AdMethod.ShowAds(this, frameLayout, linearads3);
        AdMethod1.ShowAds(this,frameLayout2,linearads2);


        // These values are read again in onStart, which runs after onCreate, so onBackPressed sees
        // the onStart values.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0); //0 is the default value.
        count = pref.getInt("count", 0);

        imageButton21.setOnClickListener(v -> {
            Intent intent = new Intent(Recovery_for_eM_Client.this,Order.class);
            startActivity(intent);
        });

        imageButton23.setOnClickListener(v -> {
            Intent intent = new Intent(Recovery_for_eM_Client.this, Choose_Bussiness_support.class);
            startActivity(intent);
        });

        imageButton24.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://www.vendor.example/");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        });
        scrollView1 = findViewById(R.id.scrollView1);

        // The listener is only registered when rate or count equals 2 at creation time; later
        // changes to either value do not add it.
        if(rate == 2 || count == 2){
            scrollView1.getViewTreeObserver().addOnScrollChangedListener(() -> {
                View view = scrollView1.getChildAt(0);
                // diff is how far the content's bottom lies below the visible bottom edge; for a
                // child bottom of 3000, a height of 1200 and scrollY 1800, diff is 0, meaning the
                // end is reached.
                int diff = (view.getBottom() - (scrollView1.getHeight() + scrollView1
                        .getScrollY()));// Calculate the scrolldiff

                // The scrollCount check makes this run once per instance even though the listener
                // fires on every scroll change.
                if (diff <= 0 && scrollCount == 0) {
                    scrollCount = 2;
                }
            });
        }

    }

    /**
     * Builds the custom rating dialog; each of its three buttons dismisses it and decides whether
     * the prompt can return.
     */
    public void showRateDialog(){
        dialog = new AlertDialog.Builder(Recovery_for_eM_Client.this).create();
        dialog.show();
        // The layout is set after show(), once the dialog window exists, so it replaces the
        // default alert content.
        dialog.setContentView(R.layout.rateus);
        // With cancel disabled, only the three buttons can close the dialog, so one of their paths
        // always runs.
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button bawesome = dialog.findViewById(R.id.bawesome);
        Button breason = dialog.findViewById(R.id.breason);
        Button blater = dialog.findViewById(R.id.blater);
        bawesome.setOnClickListener(v -> {
            // rate1 0 means no review flow has succeeded yet, so the review flow is tried instead
            // of the store page and rate is left unchanged.
            if(rate1 == 0){
                showRateApp();
                dialog.dismiss();
            }
            else{
                dialog.dismiss();
                // Storing 3 makes the rate == 2 test in onBackPressed fail now and on later
                // visits.
                rate = 3;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
        // Nothing is stored here, so if "key" still holds 2 the prompt appears again on the next
        // back press in a new instance.
        blater.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        // Storing 3 before leaving for support ends the prompt, just as the store path does.
        breason.setOnClickListener(v -> {
            dialog.dismiss();
            rate = 3;
            pref = getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
            Intent intent = new Intent(getApplicationContext(),Choose_Bussiness_support.class);
            startActivity(intent);
        });
    }
    /**
     * Runs the Play in-app review in two asynchronous steps, request then launch, and records the
     * outcome in rate1 under "key1".
     */
    public void showRateApp(){
        ReviewManager manager = ReviewManagerFactory.create(Recovery_for_eM_Client.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Recovery_for_eM_Client.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    if(task2.isSuccessful()){
                        rate1 = 3;
                        // firstrateNo becomes 2 on both outcomes, so the next back press goes to
                        // the interstitial or finishes.
                        firstrateNo = 2;
                    }
                    else{
                        rate1 = 0;
                        firstrateNo = 2;
                    }
                    pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                });

            }
            else{
                // When the request fails, firstrateNo stays at 0, so the next back press shows the
                // rating dialog again.
                rate1 = 0;
                pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref1.edit();
                editor.putInt("key1", rate1);
                editor.apply();
            }
        });

    }

    /**
     * Loads one interstitial and attaches callbacks; dismissal becomes the exit path of
     * onBackPressed.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Finishing here completes the back press that showed the ad.
                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clearing the reference without finishing means the next back
                                // press finds it null and finishes directly.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }
    @Override
    public void onStop() {
        super.onStop();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the backgrounds drops the activity's references to the screenshot drawables.
        iv26.setBackgroundResource(0);
        iv27.setBackgroundResource(0);
        iv28.setBackgroundResource(0);
        iv29.setBackgroundResource(0);
        mAdView.destroy();
    }
    @Override
    public void onBackPressed() {
        // rate is the value reread in onStart or set by a dialog button; firstrateNo is set only
        // by showRateApp.
        if(rate == 2 && firstrateNo == 0){
            showRateDialog();
        }
        else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(Recovery_for_eM_Client.this);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        // Reloading before super.onStart picks up values that other screens stored while this one
        // was stopped.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0); //0 is the default value.
        count = pref.getInt("count", 0);

        super.onStart();
    }

}
